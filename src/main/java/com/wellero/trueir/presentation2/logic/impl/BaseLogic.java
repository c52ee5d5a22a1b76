/*
 * Adds helpers for the logic classes on top of MyLogic: resource string and color lookups through
 * getContext(), and a loading flag that subclasses set and callers read through isLoading(). The
 * lookups depend on getContext() returning a usable Context, so they belong in code that runs
 * while the logic is attached.
 */
package com.wellero.trueir.presentation2.logic.impl;

import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import com.garvora.android.architecture.logic.MyLogic;
import com.wellero.trueir.presentation2.logic.IBaseLogic;

public class BaseLogic extends MyLogic implements IBaseLogic {

    /**
     * Starts false and changes only when a subclass calls setLoading; nothing here resets it
     * automatically.
     */
    private boolean mLoading;

    protected String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    @ColorInt
    protected int getColor(@ColorRes int resId) {
        // ContextCompat picks the lookup that suits the running platform version and returns a
        // packed ARGB int.
        return ContextCompat.getColor(getContext(), resId);
    }

    protected void setLoading(boolean loading) {
        mLoading = loading;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }
}
