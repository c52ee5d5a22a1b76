package com.wellero.trueir.presentation2.page.notification.injection.viewmodel.impl;

import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INoneFlatRateDetailViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INoneFlatRateViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Row model for a country's non-flat-rate notifications; setters return this so calls can be
 * chained.
 */
public class NoneFlatRateViewModel extends NotificationUpdatableViewModel implements INoneFlatRateViewModel {

    private String mCountryNameEn;
    private boolean mIsNoneFlatRate;
    private long mLastUpdateDate = 0;
    private ArrayList<INoneFlatRateDetailViewModel> mDetailList;
    private boolean mExpand;

    public NoneFlatRateViewModel() {
        // view type of the none flat rate cell
        super(1);
    }

    public NoneFlatRateViewModel noneFlatRate(boolean isNoneFlatRate) {
        mIsNoneFlatRate = isNoneFlatRate;
        return this;
    }

    public NoneFlatRateViewModel countryNameEn(String countryNameEn) {
        mCountryNameEn = countryNameEn;
        return this;
    }

    public NoneFlatRateViewModel lastUpdateDate(long lastUpdateDate) {
        mLastUpdateDate = lastUpdateDate;
        return this;
    }

    /**
     * The list is created on the first add, so details() returns null until a detail has been
     * added.
     */
    public NoneFlatRateViewModel addDetail(INoneFlatRateDetailViewModel detail) {
        if(mDetailList == null) {
            mDetailList = new ArrayList<>();
        }
        mDetailList.add(detail);
        return this;
    }

    @Override
    public String countryNameEn() {
        return mCountryNameEn;
    }

    @Override
    public boolean isNoneFlatRate() {
        return mIsNoneFlatRate;
    }

    @Override
    public long lastUpdateDate() {
        return mLastUpdateDate;
    }

    /**
     * Null when no detail was ever added; callers should check expandable() or test for null
     * first.
     */
    @Override
    public List<INoneFlatRateDetailViewModel> details() {
        return mDetailList;
    }

    @Override
    public void expand(boolean expand) {
        mExpand = expand;
    }

    @Override
    public boolean expand() {
        return mExpand;
    }

    /**
     * Only a row with at least one detail can be expanded, which keeps expand(true) from opening
     * an empty row.
     */
    @Override
    public boolean expandable() {
        return mDetailList != null && mDetailList.size() > 0;
    }
}
