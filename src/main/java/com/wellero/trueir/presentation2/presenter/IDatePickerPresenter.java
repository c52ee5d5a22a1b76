/*
 * Receives each tap on a calendar day cell as its IDateModel.
 */
package com.wellero.trueir.presentation2.presenter;

import com.wellero.trueir.presentation2.model.datepicker.IDateModel;

/**
 * Presenter of the DatePickerView calendar.
 */
public interface IDatePickerPresenter {

    void onDateClicked(IDateModel dateModel);
}
