/*
 * A self-configuring RecyclerView for the ready-SIM package list: each constructor sets a vertical
 * linear layout manager and its own adapter. Buy-topping clicks travel from a holder to the
 * adapter, then to this view, then to the listener set here.
 */
package com.wellero.trueir.presentation.view.usages.newirreadysim;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.wellero.trueir.presentation.models.usage.view.INewIRReadySIMBuyViewModel;
import com.wellero.trueir.presentation.models.usage.view.INewIRReadySIMViewModel;

import java.util.List;

public class NewIRReadySIMLayout extends RecyclerView implements NewIRReadySIMBuyViewHolder.OnBuyToppingClickListener {

    private NewIRReadySIMAdapter mNewIRReadySIMAdapter;
    private NewIRReadySIMBuyViewHolder.OnBuyToppingClickListener mOnBuyToppingClickListener;

    public NewIRReadySIMLayout(Context context) {
        super(context);
        // Both constructors run init, so the view works whether it is built in code or inflated
        // from XML.
        init();
    }

    public NewIRReadySIMLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(mNewIRReadySIMAdapter = new NewIRReadySIMAdapter());
        mNewIRReadySIMAdapter.setOnBuyToppingClickListener(this);
    }

    public void setOnBuyToppingClickListener(NewIRReadySIMBuyViewHolder.OnBuyToppingClickListener onBuyToppingClickListener) {
        mOnBuyToppingClickListener = onBuyToppingClickListener;
    }

    public void setData(List<INewIRReadySIMViewModel> data) {
        mNewIRReadySIMAdapter.setData(data);
        // The adapter's setData does not notify, so a full refresh is triggered here after each
        // new list.
        mNewIRReadySIMAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBuyToppingClicked(INewIRReadySIMBuyViewModel viewModel) {
        // Clicks are ignored until a listener is set.
        if (null != mOnBuyToppingClickListener) {
            mOnBuyToppingClickListener.onBuyToppingClicked(viewModel);
        }
    }
}
