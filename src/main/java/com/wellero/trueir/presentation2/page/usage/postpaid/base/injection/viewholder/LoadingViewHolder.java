/*
 * Holds the loading row's view; binding does nothing, so the row shows only its layout.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.base.injection.viewholder;

import android.view.View;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;

public class LoadingViewHolder extends BindItemViewHolder {
    public LoadingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem(Object item) {

    }
}
