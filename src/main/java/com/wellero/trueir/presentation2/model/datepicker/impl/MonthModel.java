/*
 * Month entry whose type is always TYPE_MONTH; the label is set through the chained month(String)
 * setter and returns null until that setter is called.
 */
package com.wellero.trueir.presentation2.model.datepicker.impl;

import com.wellero.trueir.presentation2.model.datepicker.IDatePickerModel;
import com.wellero.trueir.presentation2.model.datepicker.IMonthModel;

public class MonthModel extends DatePickerModel implements IMonthModel {
    private String mMonth;

    public MonthModel() {
        super(IDatePickerModel.TYPE_MONTH);
    }

    public MonthModel month(String month) {
        mMonth = month;
        return this;
    }

    @Override
    public String month() {
        return mMonth;
    }
}
