/*
 * Binds the row with the phone number and, optionally, a country label with a flag drawn to its
 * left. A tap on the change-account button posts a PhoneNumberEvent through EventBus3. The event
 * carries no data, so the click does not depend on which item was bound.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.viewholder;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.components.eventbus.EventBus3;
import com.wellero.trueir.databinding.UsagePostpaidMsisdnElementBinding;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.UsagePostpaidContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.event.PhoneNumberEvent;

public class PhoneNumberViewHolder extends BindItemViewHolder<UsagePostpaidContract.IPhoneNumberViewModel>
        implements View.OnClickListener {

    private UsagePostpaidMsisdnElementBinding mBinding;

    public PhoneNumberViewHolder(UsagePostpaidMsisdnElementBinding binding) {
        super(binding.getRoot());
        mBinding = binding;

        init();
    }

    private void init(){
        mBinding.changeAccountButton.setOnClickListener(this);
    }

    @Override
    protected void onBindItem(UsagePostpaidContract.IPhoneNumberViewModel item) {
        mBinding.phoneNumber.setText(item.phoneNumber());

        // When the country is hidden, the view is only set GONE and keeps its old text and
        // drawable; the next bind that shows a country replaces both.
        if(item.showCountry()){
            int flagId = item.flagIcon();

            Drawable flag = null;

            // A flag id of 0 means no resource, so flag stays null and setCompoundDrawables clears
            // any icon left from an earlier bind.
            if(flagId != 0){
                flag = ContextCompat.getDrawable(mBinding.getRoot().getContext(), flagId);
                // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing
                // unless bounds are set, so they are set to the drawable's natural size.
                flag.setBounds(0,
                        0,
                        flag.getIntrinsicWidth(),
                        flag.getIntrinsicHeight()
                );
            }

            mBinding.country.setCompoundDrawables(flag, null, null, null);
            mBinding.country.setText(item.flagName());
            mBinding.country.setVisibility(View.VISIBLE);
        } else {
            mBinding.country.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        EventBus3.sendEvent(v.getContext(), new PhoneNumberEvent());
    }

}
