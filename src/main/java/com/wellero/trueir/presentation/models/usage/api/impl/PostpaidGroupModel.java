/*
 * Presents a named group of postpaid country entries as one participating usage item. Totals, day
 * count and display mode come from the group's own fields. Operators, the display list and the
 * current-country check are derived by walking the usages array. The display list is built on
 * first request and cached in mDisplayList.
 */
package com.wellero.trueir.presentation.models.usage.api.impl;

import com.wellero.trueir.presentation.models.usage.view.IUsageModel;

import java.util.ArrayList;
import java.util.List;

public class PostpaidGroupModel implements IUsageModel {
    public String group_name;
    public int number_of_day;
    public float total_usage;
    public float total_amount;
    public String display;
    /**
     * May be null or empty; each derived method then yields null or false rather than failing.
     */
    public PostpaidUsageModel[] usages;

    private List<String> mDisplayList;

    @Override
    public String name() {
        return group_name;
    }

    @Override
    public String countryEn() {
        return null;
    }

    @Override
    public String operatorName() {
        return null;
    }

    @Override
    public String mcc() {
        return null;
    }

    @Override
    public List<IUsageModel> operators() {
        // Flattens every usage's operator list in order. The result stays null, not empty, when no
        // usage has operators, so callers must null-check it.
        final PostpaidUsageModel[] usages = this.usages;
        List<IUsageModel> operators = null;
        if (usages != null && usages.length > 0) {
            for (PostpaidUsageModel usage : usages) {
                final List<IUsageModel> usageOperators = usage.operators();
                if (usageOperators != null && usageOperators.size() > 0) {
                    if (operators == null) {
                        operators = new ArrayList<IUsageModel>();
                    }
                    operators.addAll(usageOperators);
                }
            }
        }
        return operators;
    }

    @Override
    public boolean isGroup() {
        return true;
    }

    @Override
    public String groupName() {
        return group_name;
    }

    @Override
    public Display display() {
        return Display.toDisplay(display);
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
        // The cache only holds once a non-null list has been built, so a group that yields nothing
        // recomputes on every call. Names are resolved in the language current at the first build,
        // so a later language switch keeps the old text.
        if (mDisplayList == null) {
            List<String> displays = null;
            final PostpaidUsageModel[] usages = this.usages;
            if (usages != null && usages.length > 0) {
                for (int index = 0; index < this.usages.length; index++) {
                    final PostpaidUsageModel usage = this.usages[index];
                    // Country mode lists each usage's name, and Operator mode lists the names of
                    // all operators of all usages: two countries with three and one operators give
                    // four names. Any other mode adds nothing.
                    switch (display()) {
                        case Country: {
                            if (displays == null) {
                                displays = new ArrayList<String>();
                            }
                            displays.add(usage.name());
                            break;
                        }
                        case Operator: {
                            final List<PostPaidOperatorModel> operators = usage.operators;
                            if (operators != null && operators.size() > 0) {
                                for (PostPaidOperatorModel operator : operators) {
                                    if (displays == null) {
                                        displays = new ArrayList<String>();
                                    }
                                    displays.add(operator.name());
                                }
                            }
                            break;
                        }
                    }
                }
            }
            mDisplayList = displays;
        }
        return mDisplayList;
    }

    @Override
    public boolean isParticipate() {
        // Groups always count as participating, whatever their members report.
        return true;
    }

    @Override
    public boolean isCurrentCountry(final String countryName) {
        // True as soon as one usage's English name equals the argument; null or empty usages give
        // false.
        boolean isCurrentCountry = false;
        final PostpaidUsageModel[] usages = this.usages;
        if (usages != null && usages.length > 0) {
            for (PostpaidUsageModel usage : usages) {
                if (usage.isCurrentCountry(countryName)) {
                    isCurrentCountry = true;
                    break;
                }
            }
        }
        return isCurrentCountry;
    }

}
