/*
 * Wraps an existing usage model with a detail row type. Every usage getter forwards to the wrapped
 * model, and only type() comes from this object. The wrapped model is held by reference, so the
 * values follow it if it changes. The row type is whatever the caller passes, so the same usage
 * can appear under different types.
 */
package com.wellero.trueir.presentation.models.usage.view.impl;

import com.wellero.trueir.presentation.models.usage.view.IUsageDetailModel;
import com.wellero.trueir.presentation.models.usage.view.IUsageModel;

import java.util.List;

public class UsageDetailModel implements IUsageDetailModel {

    private Type mType;
    private IUsageModel mUsageModel;

    /**
     * Neither argument is checked, so a null usage makes every forwarding getter throw a
     * NullPointerException.
     */
    public UsageDetailModel(final Type type, final IUsageModel usage) {
        mType = type;
        mUsageModel = usage;
    }

    @Override
    public Type type() {
        return mType;
    }

    @Override
    public String name() {
        return mUsageModel.name();
    }

    @Override
    public String operatorName() {
        return mUsageModel.operatorName();
    }

    @Override
    public String countryEn() {
        return mUsageModel.countryEn();
    }

    @Override
    public int numberOfDay() {
        return mUsageModel.numberOfDay();
    }

    @Override
    public float usage() {
        return mUsageModel.usage();
    }

    @Override
    public float cost() {
        return mUsageModel.cost();
    }

    @Override
    public String mcc() {
        return mUsageModel.mcc();
    }

    @Override
    public Display display() {
        return mUsageModel.display();
    }

    @Override
    public String groupName() {
        return mUsageModel.groupName();
    }

    @Override
    public List<String> displayList() {
        return mUsageModel.displayList();
    }

    @Override
    public List<IUsageModel> operators() {
        return mUsageModel.operators();
    }

    @Override
    public boolean isParticipate() {
        return mUsageModel.isParticipate();
    }

    @Override
    public boolean isGroup() {
        return mUsageModel.isGroup();
    }

    /**
     * Passes the mcc through unchanged; the matching rule belongs to the wrapped model.
     */
    @Override
    public boolean isCurrentCountry(String mcc) {
        return mUsageModel.isCurrentCountry(mcc);
    }
}
