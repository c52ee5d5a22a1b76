/*
 * Shows a last-update line: the bound Long is read as epoch milliseconds and formatted as
 * day/month/year after the localized prefix string.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection.viewholder;

import android.view.View;
import android.widget.TextView;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CheckRateLastUpdateViewHolder extends CheckRateViewHolder<CheckRateContract2.ICheckRateViewModel<Long>> {

    private TextView mLastUpdateTextView;
    private SimpleDateFormat mSimpleDateFormat;
    /**
     * One Date and one SimpleDateFormat are reused across binds; setTime replaces the instant each
     * time, so 0L renders as 01/01/1970 in a UTC default zone.
     */
    private Date mDate = new Date();

    public CheckRateLastUpdateViewHolder(View itemView, int eventBusId) {
        super(itemView, eventBusId);
        mLastUpdateTextView = itemView.findViewById(R.id.checkRateLastUpdate);
        mSimpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
    }

    @Override
    protected void onBindItem(CheckRateContract2.ICheckRateViewModel<Long> vm) {
        Long timeMillis = vm.value();
        // Unboxing the Long here means a null value throws instead of rendering.
        mDate.setTime(timeMillis);
        mLastUpdateTextView.setText(itemView.getContext().getString(R.string.package_detail_string_last_update) + " " + mSimpleDateFormat.format(mDate));
    }
}
