/*
 * Base row holder for the ready-SIM list. It keeps the bound model so subclasses and click
 * handlers can read it through model(), and it leaves the drawing to onBindItem.
 */
package com.wellero.trueir.presentation.view.usages.newirreadysim;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellero.trueir.presentation.models.usage.view.INewIRReadySIMViewModel;

public abstract class NewIRReadySIMViewHolder<T extends INewIRReadySIMViewModel> extends RecyclerView.ViewHolder {

    private T mNewIRReadySIMViewModel;

    public NewIRReadySIMViewHolder(View itemView) {
        super(itemView);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    public void bindItem(T data) {
        // The model is stored before onBindItem runs, so subclasses can call model() during
        // binding, as NewIRReadySIMPackageViewHolder's updateExpand does.
        mNewIRReadySIMViewModel = data;
        onBindItem(data);
    }

    /**
     * Null until the first bindItem.
     */
    public T model() {
        return mNewIRReadySIMViewModel;
    }

    protected abstract void onBindItem(T data);
}
