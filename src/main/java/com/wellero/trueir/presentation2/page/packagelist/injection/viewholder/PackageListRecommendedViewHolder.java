/*
 * Holds a recommended package row and binds it exactly as the general package row holder does.
 */
package com.wellero.trueir.presentation2.page.packagelist.injection.viewholder;

import android.view.View;

public class PackageListRecommendedViewHolder extends PackageListOtherViewHolder {
    public PackageListRecommendedViewHolder(View itemView) {
        super(itemView);
    }
}
