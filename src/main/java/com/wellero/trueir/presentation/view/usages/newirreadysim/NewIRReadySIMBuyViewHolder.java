/*
 * Row holder for a buy-topping entry: shows the title and subtitle, and reports taps on its buy
 * button with the bound model.
 */
package com.wellero.trueir.presentation.view.usages.newirreadysim;

import android.view.View;

import com.wellero.trueir.databinding.NewIrReadySimBuyToppingViewBinding;
import com.wellero.trueir.presentation.models.usage.view.INewIRReadySIMBuyViewModel;

public class NewIRReadySIMBuyViewHolder extends NewIRReadySIMViewHolder<INewIRReadySIMBuyViewModel> implements View.OnClickListener
{

    private NewIrReadySimBuyToppingViewBinding mNewIrReadySimBuyToppingViewBinding;
    private OnBuyToppingClickListener mOnBuyToppingClickListener;

    public NewIRReadySIMBuyViewHolder(NewIrReadySimBuyToppingViewBinding binding)
    {
        super(binding.getRoot());
        mNewIrReadySimBuyToppingViewBinding = binding;
        // The button is wired once per holder; because onClick reads model(), a recycled holder
        // reports whatever model was bound last.
        mNewIrReadySimBuyToppingViewBinding.toppingBuyButton.setOnClickListener(this);
    }

    public void setOnBuyToppingClickListener(OnBuyToppingClickListener onBuyToppingClickListener)
    {
        mOnBuyToppingClickListener = onBuyToppingClickListener;
    }

    @Override
    protected void onBindItem(INewIRReadySIMBuyViewModel data)
    {
        mNewIrReadySimBuyToppingViewBinding.toppingTitle.setText(data.title());
        mNewIrReadySimBuyToppingViewBinding.toppingSubTitle.setText(data.subTitle());
    }

    @Override
    public void onClick(View v)
    {
        if(mOnBuyToppingClickListener != null)
        {
            // model() is the item last passed to bindItem, so the callback gets the row's current
            // data.
            mOnBuyToppingClickListener.onBuyToppingClicked(model());
        }
    }

    /**
     * Implemented by NewIRReadySIMAdapter and NewIRReadySIMLayout, which forward the click one
     * step outward each.
     */
    public interface OnBuyToppingClickListener
    {
        void onBuyToppingClicked(INewIRReadySIMBuyViewModel viewModel);
    }
}
