/*
 * Base holder for check-rate logic: keeps the context, the check-rate model and the database for
 * subclasses. Provides string lookup and price formatting that turns an exact zero into the
 * localized free text.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection.logic;

import android.content.Context;
import android.support.annotation.StringRes;

import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IIRDatabase;
import com.wellero.trueir.presentation.view.usages.UsageUtil;
import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;

public class BaseLogic {
    private Context mContext;
    private CheckRateContract2.ICheckRateModel mCheckRateModel;
    private IIRDatabase mIRDatabase;

    public BaseLogic(Context context, CheckRateContract2.ICheckRateModel checkRateModel, IIRDatabase irDatabase) {
        mContext = context;
        mCheckRateModel = checkRateModel;
        mIRDatabase = irDatabase;
    }

    //<editor-fold desc="Get">
    protected IIRDatabase getIRDatabase() {
        return mIRDatabase;
    }

    protected Context getContext() {
        return mContext;
    }

    protected CheckRateContract2.ICheckRateModel checkRateModel() {
        return mCheckRateModel;
    }
    //</editor-fold>

    protected String getString(@StringRes int id) {
        return getContext().getString(id);
    }

    protected String formatNumberOrFree(float number) {
        return isFree(number) ? getString(R.string.check_rate_free) : UsageUtil.formatNumber(number);
    }

    protected boolean isFree(float value) {
        // Exact float comparison: only 0 (or -0) counts as free, so a small value like 0.001 is
        // formatted as a number.
        return value == 0;
    }

}
