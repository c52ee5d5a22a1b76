/*
 * Holds one bill-shock detail row: an amount string, a time value and a time zone. Chaining
 * setters that return this fill the fields, and the interface getters read them back. The
 * constructor fixes the view type to BILL_SHOCK_DETAIL_VIEW_TYPE.
 */
package com.wellero.trueir.presentation2.page.notification.injection.viewmodel.impl;

import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.IBillShockDetailViewModel;

import java.util.TimeZone;

public class BillShockDetailViewModel extends NotificationViewModel implements IBillShockDetailViewModel {
    private String mAmount;
    /**
     * Stays 0, and mTimeZone stays null, until the matching setters are called.
     */
    private long mDate;
    private TimeZone mTimeZone;

    public BillShockDetailViewModel() {
        super(BILL_SHOCK_DETAIL_VIEW_TYPE);
    }

    public BillShockDetailViewModel amount(String amount) {
        mAmount = amount;
        return this;
    }

    public BillShockDetailViewModel date(long date) {
        mDate = date;
        return this;
    }

    public BillShockDetailViewModel timezone(TimeZone timeZone) {
        mTimeZone = timeZone;
        return this;
    }

    @Override
    public String amount() {
        return mAmount;
    }

    @Override
    public long date() {
        return mDate;
    }

    @Override
    public TimeZone timezone() {
        return mTimeZone;
    }
}
