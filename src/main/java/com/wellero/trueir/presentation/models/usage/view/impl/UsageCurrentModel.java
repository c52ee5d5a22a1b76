/*
 * Usage summary filled through its nested Builder, which collects an icon id, a name, usage and
 * cost, their unit strings and the participate flag. The int overloads resolve string resources
 * through the Builder's Context. The add methods accumulate usage and cost across calls. build
 * copies the current values into a new model, so changing the Builder afterwards does not affect
 * models it already built.
 */
package com.wellero.trueir.presentation.models.usage.view.impl;

import android.content.Context;

import com.wellero.trueir.presentation.models.IUsageCurrentModel;

public class UsageCurrentModel implements IUsageCurrentModel {

    public static class Builder {
        private Context mContext;

        private int mIconId;
        private String mName;
        private float mUsage;
        private float mCost;
        private String mUsageUnit;
        private String mCostUnit;
        private boolean mParticipate;

        /**
         * The Context is kept to resolve resource ids in name, usageUnit and costUnit; participate
         * is fixed here because the Builder has no setter for it.
         */
        public Builder(final Context context, final boolean participate) {
            mContext = context;
            mParticipate = participate;
        }

        public Builder icon(int iconId) {
            mIconId = iconId;
            return this;
        }

        /**
         * Looks up the string resource with this id and stores it through name(String).
         */
        public Builder name(int name) {
            return name(mContext.getResources().getString(name));
        }
        public Builder name(String name) {
            mName = name;
            return this;
        }

        public Builder usage(float usage) {
            mUsage = usage;
            return this;
        }

        /**
         * Adds to the running total instead of replacing it, e.g. usage(1.5) then addUsage(2)
         * leaves 3.5; with no prior usage call, the total starts at 0.
         */
        public Builder addUsage(float usage) {
            mUsage += usage;
            return this;
        }

        public Builder cost(float cost) {
            mCost = cost;
            return this;
        }

        /**
         * Accumulates the same way for cost: addCost(10) twice on a fresh Builder gives 20.
         */
        public Builder addCost(float cost) {
            mCost += cost;
            return this;
        }

        public Builder usageUnit(int unit) {
            return usageUnit(mContext.getResources().getString(unit));
        }

        public Builder usageUnit(String unit) {
            mUsageUnit = unit;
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
         * Each call creates a new model from the Builder's current values, so one Builder can
         * produce several models.
         */
        public IUsageCurrentModel build() {
            UsageCurrentModel model = new UsageCurrentModel();
            model.mIconId = mIconId;
            model.mName = mName;
            model.mUsage = mUsage;
            model.mCost = mCost;
            model.mUsageUnit = mUsageUnit;
            model.mCostUnit = mCostUnit;
            model.mParticipate = mParticipate;
            return model;
        }
    }

    private int mIconId;
    private String mName;
    private float mUsage;
    private float mCost;
    private String mUsageUnit;
    private String mCostUnit;
    private boolean mParticipate;

    @Override
    public int icon() {
        return mIconId;
    }

    @Override
    public String name() {
        return mName;
    }

    @Override
    public float usage() {
        return mUsage;
    }

    @Override
    public String usageUnit() {
        return mUsageUnit;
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
    public boolean participate() {
        return mParticipate;
    }
}
