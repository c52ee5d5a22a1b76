/*
 * Assembles one country row that groups up to three child rows (non-flat-rate, bill-shock and
 * smart-data-protection) with a country name, time zone and start/end dates. Chaining setters fill
 * it, and any child may be left null. The only derived value is getLastUpdateDate(), which takes
 * the latest update time across the children that are present. Child objects are stored as given,
 * so later changes to a child show through this row.
 */
package com.wellero.trueir.presentation2.page.notification.injection.viewmodel.impl;

import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.IBillShockViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.ICountryViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INoneFlatRateViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INoneParticipatingViewModel;

import java.util.TimeZone;

public class CountryViewModel extends NotificationViewModel implements ICountryViewModel {
    private String mCountryName;
    /**
     * Each of the three child fields may stay null. Readers of noneFlatRate(), billShock() and
     * smartDataProtection() must allow for that.
     */
    private INoneFlatRateViewModel mNotificationNoneFlatRateViewModel;
    private IBillShockViewModel mNotificationBillShockViewModel;
    private INoneParticipatingViewModel mNotificationSmartDataProtectionViewModel;
    private TimeZone mTimeZone;
    private long mStartDate;
    private long mEndDate;

    public CountryViewModel() {
        super(COUNTRY_VIEW_TYPE);
    }

    public CountryViewModel countryName(String countryName) {
        mCountryName = countryName;
        return this;
    }

    /**
     * Sets both ends of the range at once. No ordering between start and end is checked.
     */
    public CountryViewModel date(long startDate, long endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
        return this;
    }

    public CountryViewModel timezone(TimeZone timeZone) {
        mTimeZone = timeZone;
        return this;
    }

    public CountryViewModel noneFlatRate(INoneFlatRateViewModel viewModel) {
        mNotificationNoneFlatRateViewModel = viewModel;
        return this;
    }

    public CountryViewModel billShock(IBillShockViewModel viewModel) {
        mNotificationBillShockViewModel = viewModel;
        return this;
    }

    public CountryViewModel smartDataProtection(INoneParticipatingViewModel viewModel) {
        mNotificationSmartDataProtectionViewModel = viewModel;
        return this;
    }

    @Override
    public String countryName() {
        return mCountryName;
    }

    @Override
    public INoneFlatRateViewModel noneFlatRate() {
        return mNotificationNoneFlatRateViewModel;
    }

    @Override
    public IBillShockViewModel billShock() {
        return mNotificationBillShockViewModel;
    }

    @Override
    public INoneParticipatingViewModel smartDataProtection() {
        return mNotificationSmartDataProtectionViewModel;
    }

    @Override
    public long startDate() {
        return mStartDate;
    }

    @Override
    public long endDate() {
        return mEndDate;
    }

    @Override
    public TimeZone timezone() {
        return mTimeZone;
    }

    /**
     * Starts at 0 and keeps the largest lastUpdateDate() among the non-null children. For example,
     * non-flat-rate 100, bill-shock null and smart-data 250 give 250. With every child null, or
     * every value at or below 0, the result is 0. A tie keeps the first value found, which does
     * not change the result.
     */
    @Override
    public long getLastUpdateDate() {
        long lastUpdate = 0;

        if(mNotificationNoneFlatRateViewModel != null && lastUpdate < mNotificationNoneFlatRateViewModel.lastUpdateDate())
            lastUpdate = mNotificationNoneFlatRateViewModel.lastUpdateDate();
        if(mNotificationBillShockViewModel != null && lastUpdate < mNotificationBillShockViewModel.lastUpdateDate())
            lastUpdate = mNotificationBillShockViewModel.lastUpdateDate();
        if(mNotificationSmartDataProtectionViewModel != null && lastUpdate < mNotificationSmartDataProtectionViewModel.lastUpdateDate())
            lastUpdate = mNotificationSmartDataProtectionViewModel.lastUpdateDate();

        return lastUpdate;
    }
}
