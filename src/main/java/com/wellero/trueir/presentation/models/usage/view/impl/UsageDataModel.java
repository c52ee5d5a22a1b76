/*
 * Holds two lists of usage models, current and previous, each created on its first add. Null
 * models are dropped. Until something is added, current() and previous() return null rather than
 * an empty list, so callers must check for null.
 */
package com.wellero.trueir.presentation.models.usage.view.impl;

import com.wellero.trueir.presentation.models.IUsageCurrentModel;
import com.wellero.trueir.presentation.models.IUsageDataModel;
import com.wellero.trueir.presentation.models.IUsagePreviousModel;

import java.util.ArrayList;
import java.util.List;

public class UsageDataModel implements IUsageDataModel {

    private ArrayList<IUsageCurrentModel> mCurrentModels;
    private ArrayList<IUsagePreviousModel> mPreviousModels;

    public UsageDataModel() {

    }

    /**
     * Duplicates are kept, and the list order is the order of the add calls.
     */
    public void add(IUsageCurrentModel model) {
        if(null == model) return;
        if(null == mCurrentModels) {
            mCurrentModels = new ArrayList<>();
        }
        mCurrentModels.add(model);
    }

    public void add(IUsagePreviousModel model) {
        if(null == model) return;
        if(null == mPreviousModels) {
            mPreviousModels = new ArrayList<>();
        }
        mPreviousModels.add(model);
    }

    @Override
    public List<IUsageCurrentModel> current() {
        return mCurrentModels;
    }

    @Override
    public List<IUsagePreviousModel> previous() {
        return mPreviousModels;
    }
}
