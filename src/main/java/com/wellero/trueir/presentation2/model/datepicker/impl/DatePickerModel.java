/*
 * Base class that stores the entry type given at construction; the value is not validated against
 * the TYPE constants.
 */
package com.wellero.trueir.presentation2.model.datepicker.impl;

import com.wellero.trueir.presentation2.model.datepicker.IDatePickerModel;

public class DatePickerModel implements IDatePickerModel {
    private int mType;

    public DatePickerModel(int type) {
        mType = type;
    }

    @Override
    public int type() {
        return mType;
    }
}
