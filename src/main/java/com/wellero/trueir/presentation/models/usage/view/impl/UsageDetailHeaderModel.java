/*
 * Header row for a usage detail list. Its title, usage and cost labels are set through chainable
 * setters that take either text or a string resource id, and type() always returns Header.
 */
package com.wellero.trueir.presentation.models.usage.view.impl;

import android.content.Context;

import com.wellero.trueir.presentation.models.usage.view.IUsageDetailHeaderModel;

public class UsageDetailHeaderModel implements IUsageDetailHeaderModel {

    private String mTitle;
    private String mUsage;
    private String mCost;

    /**
     * Resolves the resource id through the Context, then delegates to title(String), so both
     * overloads store the same field.
     */
    public UsageDetailHeaderModel title(Context context, int resId) {
        return title(context.getResources().getString(resId));
    }

    public UsageDetailHeaderModel title(String title) {
        mTitle = title;
        return this;
    }

    public UsageDetailHeaderModel usage(Context context, int resId) {
        return usage(context.getResources().getString(resId));
    }

    public UsageDetailHeaderModel usage(String usage) {
        mUsage = usage;
        return this;
    }

    public UsageDetailHeaderModel cost(Context context, int resId) {
        return cost(context.getResources().getString(resId));
    }

    public UsageDetailHeaderModel cost(String cost) {
        mCost = cost;
        return this;
    }

    @Override
    public String title() {
        return mTitle;
    }

    @Override
    public String usage() {
        return mUsage;
    }

    @Override
    public String cost() {
        return mCost;
    }

    @Override
    public Type type() {
        return Type.Header;
    }
}
