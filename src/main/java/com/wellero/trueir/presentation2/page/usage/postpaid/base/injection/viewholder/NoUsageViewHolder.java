/*
 * Holds the no-usage row's view; binding does nothing, so the row shows only its layout.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.base.injection.viewholder;

import android.view.View;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;

public class NoUsageViewHolder extends BindItemViewHolder {
    public NoUsageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem(Object item) {

    }
}
