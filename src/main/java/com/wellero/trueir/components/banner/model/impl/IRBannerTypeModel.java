/*
 * Plain mutable value for IIRBannerTypeModel: callers assign the public fields directly and each
 * accessor returns its field as is, with no check or default, so a field never assigned reads as
 * null.
 */
package com.wellero.trueir.components.banner.model.impl;

import com.wellero.trueir.components.banner.model.IIRBannerTypeModel;

public class IRBannerTypeModel implements IIRBannerTypeModel {

    /**
     * Public and non-final, so any holder of this object can change what the accessors report.
     */
    public Type mType;
    public Flag mFlag;
    public String mInfo;
    public String mSimTypeDetail;
    public String mRate;
    public String mTown;
    public String mCurrentDate;

    @Override
    public Type type() {
        return mType;
    }

    @Override
    public Flag getFlag() {
        return mFlag;
    }

    @Override
    public String info() {
        return mInfo;
    }

    @Override
    public String getSimTypeDetail() {
        return mSimTypeDetail;
    }

    @Override
    public String rate() {
        return mRate;
    }

    @Override
    public String town() {
        return mTown;
    }

    @Override
    public String currentDate() {
        return mCurrentDate;
    }
}
