/*
 * Contract for a date-picker screen that shows a list of date models, tracks a current item and a
 * popup, and reports its selected range.
 */
package com.wellero.trueir.presentation2.view;

import com.wellero.trueir.presentation2.model.datepicker.IDatePickerModel;

import java.util.List;

public interface IDatePickerView {

    /**
     * Range changes are delivered as a start and an end value of type long; this interface does
     * not fix their unit.
     */
    interface OnDatePickerStateChangeListener {
        void onDatePickerStateChanged(long startDate, long endDate);
    }

    void refresh();

    void showDates(List<IDatePickerModel> datePickerModelList);

    void sendState(long startDate, long endDate);

    void setOnDatePickerStateChangeListener(OnDatePickerStateChangeListener onDatePickerStateChangeListener);

    void setCurrentItem(int index);

    void showPopup(String text);

    void hidePopup();
}
