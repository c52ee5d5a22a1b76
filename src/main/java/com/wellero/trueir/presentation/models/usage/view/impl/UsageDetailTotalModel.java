/*
 * Total row that fixes a cost and a participate flag at construction; the fields have no setters,
 * so they cannot change afterwards, and type() always returns Total.
 */
package com.wellero.trueir.presentation.models.usage.view.impl;

import com.wellero.trueir.presentation.models.usage.view.IUsageDetailTotalModel;

public class UsageDetailTotalModel implements IUsageDetailTotalModel {

    private float mCost;
    private boolean mIsParticipate;

    public UsageDetailTotalModel(final float cost, final boolean isParticipate) {
        mCost = cost;
        mIsParticipate = isParticipate;
    }

    @Override
    public float cost() {
        return mCost;
    }

    @Override
    public boolean isParticipate() {
        return mIsParticipate;
    }

    @Override
    public Type type() {
        return Type.Total;
    }
}
