/*
 * Leaf usage item for one operator inside a postpaid country entry, exposed through IUsageModel.
 * It has no group, country or children, so those getters return null or false, and its name
 * follows the current language.
 */
package com.wellero.trueir.presentation.models.usage.api.impl;

import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.presentation.models.usage.view.IUsageModel;

import java.util.List;

public class PostPaidOperatorModel implements IUsageModel {
    public String flat_rate_group;
    public int number_of_day;
    public float total_usage;
    public float total_amount;
    public String operator_en;
    public String operator_th;
    public String last_use;
    /**
     * These per-record values are not read here; usage() and cost() report the total_ fields
     * instead.
     */
    public float usage;
    public float amount;

    /**
     * Set by PostpaidUsageModel.participate so each operator matches its parent country entry.
     */
    public boolean mIsParticipate = false;

    @Override
    public String groupName() {
        return null;
    }

    @Override
    public boolean isGroup() {
        return false;
    }

    @Override
    public String countryEn() {
        return null;
    }

    @Override
    public String name() {
        // Any language other than LanguageManager.en yields the operator_th name.
        if (LanguageManager.getInstance().getCurrentLanguage() == LanguageManager.en) {
            return operator_en;
        }
        return operator_th;
    }

    @Override
    public String operatorName() {
        return name();
    }

    @Override
    public String mcc() {
        return null;
    }

    @Override
    public Display display() {
        return Display.Unknown;
    }

    @Override
    public int numberOfDay() {
        return number_of_day;
    }

    @Override
    public float usage() {
        return total_usage;
    }

    @Override
    public float cost() {
        return total_amount;
    }

    @Override
    public List<String> displayList() {
        return null;
    }

    @Override
    public boolean isParticipate() {
        return mIsParticipate;
    }

    @Override
    public boolean isCurrentCountry(final String country) {
        // Always false; country matching is done by PostpaidUsageModel and PostpaidGroupModel.
        return false;
    }

    @Override
    public List<IUsageModel> operators() {
        return null;
    }

}
