/*
 * Summary of a group of usage models, built through a nested Builder that adds each model's cost
 * to a running total and keeps the models in the order they were added. The name and cost unit are
 * set separately, the unit optionally from a string resource. The country name and mcc are not
 * stored; they are read from the first usage model in the list.
 */
package com.wellero.trueir.presentation.models.usage.view.impl;

import android.content.Context;

import com.wellero.trueir.presentation.models.IUsagePreviousModel;
import com.wellero.trueir.presentation.models.usage.view.IUsageModel;

import java.util.ArrayList;
import java.util.List;

public class UsagePreviousModel implements IUsagePreviousModel {

    public static class Builder {
        private Context     mContext;
        private String      mName;
        private float       mCost;
        private String      mCostUnit;
        private ArrayList<IUsageModel> mUsageList;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder name(String name) {
            mName = name;
            return this;
        }

        /**
         * Cost accumulates, e.g. models costing 12.5 and 7.5 give 20; a null model throws on
         * cost() before anything is stored.
         */
        public Builder addUsage(IUsageModel usageModel) {
            mCost += usageModel.cost();
            if(null == mUsageList) {
                mUsageList = new ArrayList<>();
            }
            mUsageList.add(usageModel);
            return this;
        }

        public Builder costUnit(int unit) {
            return costUnit(mContext.getResources().getString(unit));
        }

        public Builder costUnit(String unit) {
            mCostUnit = unit;
            return this;
        }

        /**
         * The list is shared, not copied, so later addUsage calls on the same Builder add to the
         * built model's usages but not to its cost, which was copied. With no addUsage at all, the
         * list is null.
         */
        public IUsagePreviousModel build() {
            UsagePreviousModel model = new UsagePreviousModel();
            model.mName = mName;
            model.mCost = mCost;
            model.mCostUnit = mCostUnit;
            model.mUsageList = mUsageList;
            return model;
        }
    }

    private String              mName;
    private float               mCost;
    private String              mCostUnit;
    private List<IUsageModel>   mUsageList;

    @Override
    public String name() {
        return mName;
    }

    /**
     * Needs at least one added usage because it reads the first entry; mcc() has the same
     * requirement.
     */
    @Override
    public String countryEn() {
        return mUsageList.get(0).countryEn();
    }

    @Override
    public float cost() {
        return mCost;
    }

    @Override
    public String costUnit() {
        return mCostUnit;
    }

    @Override
    public String mcc() {
        return mUsageList.get(0).mcc();
    }
    @Override
    public List<IUsageModel> usages() {
        return mUsageList;
    }
}
