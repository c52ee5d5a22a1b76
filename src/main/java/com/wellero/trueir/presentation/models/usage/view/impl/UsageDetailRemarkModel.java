/*
 * Remark row with text and a display color, black by default. Both can be set from resources
 * through a Context or given directly, and type() always returns Remark.
 */
package com.wellero.trueir.presentation.models.usage.view.impl;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.wellero.trueir.presentation.models.usage.view.IUsageDetailRemarkModel;

public class UsageDetailRemarkModel implements IUsageDetailRemarkModel {

    private String mRemark;
    /**
     * Stays black until one of the color setters runs.
     */
    private int mColor = Color.BLACK;

    public UsageDetailRemarkModel remark(final Context context, final int resId) {
        return remark(context.getResources().getString(resId));
    }

    public UsageDetailRemarkModel remark(final String remark) {
        mRemark = remark;
        return this;
    }

    /**
     * From API 23 (M), the theme-aware getColor is used; older versions call the single-argument
     * form, which takes no theme.
     */
    public UsageDetailRemarkModel color(final Context context, final int resId) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return color(context.getResources().getColor(resId, context.getTheme()));
        }
        return color(context.getResources().getColor(resId));
    }

    public UsageDetailRemarkModel color(final int color) {
        mColor = color;
        return this;
    }

    @Override
    public String remark() {
        return mRemark;
    }

    @Override
    public int color() {
        return mColor;
    }

    @Override
    public Type type() {
        return Type.Remark;
    }
}
