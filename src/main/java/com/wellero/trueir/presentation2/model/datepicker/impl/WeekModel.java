/*
 * Week entry of the picker, fixed to TYPE_WEEK, that collects day models in the order addDate is
 * called.
 */
package com.wellero.trueir.presentation2.model.datepicker.impl;

import com.wellero.trueir.presentation2.model.datepicker.IDateModel;
import com.wellero.trueir.presentation2.model.datepicker.IDatePickerModel;
import com.wellero.trueir.presentation2.model.datepicker.IWeekModel;

import java.util.ArrayList;
import java.util.List;

public class WeekModel extends DatePickerModel implements IWeekModel {
    private ArrayList<IDateModel> mDateModels;

    public WeekModel() {
        super(IDatePickerModel.TYPE_WEEK);
    }

    /**
     * The list is created on the first call, so dates() returns null before any add; afterwards it
     * returns this internal list itself, with duplicates and nulls kept as added.
     */
    public WeekModel addDate(IDateModel model) {
        if (mDateModels == null) {
            mDateModels = new ArrayList<>();
        }
        mDateModels.add(model);
        return this;
    }

    @Override
    public List<IDateModel> dates() {
        return mDateModels;
    }
}
