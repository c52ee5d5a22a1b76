/*
 * Represents one postpaid roaming country entry, optionally split into per-operator records, as an
 * IUsageModel. Names follow the current language, and day count and cost roll up from the operator
 * list when it is present. participate() pushes one flag down to the entry and to each operator so
 * they stay consistent.
 */
package com.wellero.trueir.presentation.models.usage.api.impl;

import android.text.TextUtils;

import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.presentation.models.usage.view.IUsageModel;

import java.util.ArrayList;
import java.util.List;

public class PostpaidUsageModel implements IUsageModel {

    public String country_code;
    public String country_name_th;
    public String country_name_en;
    public String flat_rate_group;
    public String mcc;
    public String operator_th;
    public String operator_en;
    public float total_usage;
    public float total_amount;
    public String last_use;
    public List<PostPaidOperatorModel> operators;

    private boolean mIsParticipate;

    @Override
    public List<String> displayList() {
        return null;
    }

    @Override
    public String countryEn() {
        return country_name_en;
    }

    @Override
    public String groupName() {
        return null;
    }

    @Override
    public boolean isGroup() {
        return false;
    }

    @Override
    public String name() {
        if (LanguageManager.getInstance().getCurrentLanguage() == LanguageManager.en) {
            return country_name_en;
        }
        return country_name_th;
    }

    @Override
    public String operatorName() {
        if (LanguageManager.getInstance().getCurrentLanguage() == LanguageManager.en) {
            return operator_en;
        }
        return operator_th;
    }

    @Override
    public String mcc() {
        return mcc;
    }

    @Override
    public Display display() {
        return Display.Unknown;
    }

    @Override
    public int numberOfDay() {
        // Sums operator days, e.g. 3 and 4 give 7. With no operators the result is 0, since the
        // entry has no day field of its own.
        int total = 0;
        if (operators != null && operators.size() > 0) {
            for (PostPaidOperatorModel operator : operators) {
                total += operator.numberOfDay();
            }
        }
        return total;
    }

    @Override
    public float usage() {
        return total_usage;
    }

    @Override
    public float cost() {
        // Prefers the sum of operator costs, e.g. 10.5 and 4.5 give 15.0, and falls back to
        // total_amount only when the list is null or empty. usage() has no such roll-up and
        // returns total_usage directly.
        if (operators != null && operators.size() > 0) {
            float total = 0;
            for (PostPaidOperatorModel operator : operators) {
                total += operator.cost();
            }
            return total;
        } else {
            return total_amount;
        }
    }

    @Override
    public List<IUsageModel> operators() {
        List<IUsageModel> operators = null;
        if (this.operators != null && this.operators.size() > 0) {
            // A new list is built on each call, so callers may change it without touching the
            // operators field; the result is null when there are no operators.
            operators = new ArrayList<IUsageModel>();
            operators.addAll(this.operators);
        }
        return operators;
    }

    @Override
    public boolean isParticipate() {
        return mIsParticipate;
    }

    @Override
    public boolean isCurrentCountry(final String countryName) {
        // Exact, case-sensitive match on the English name, whatever the display language; an empty
        // name never matches.
        if (!TextUtils.isEmpty(country_name_en)) {
            return country_name_en.equals(countryName);
        }
        return false;
    }

    /**
     * Sets the flag on the entry and its operators together; setting only mIsParticipate would
     * leave the operators reporting the old value.
     */
    public void participate(final boolean isParticipate) {
        mIsParticipate = isParticipate;
        if (operators != null && operators.size() > 0) {
            for (PostPaidOperatorModel operator : operators) {
                operator.mIsParticipate = isParticipate;
            }
        }
    }

}
