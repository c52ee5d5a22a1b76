/*
 * Declares a date range with getters and chainable setters for the date-picker row.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.base;

import com.wellero.trueir.presentation2.viewmodel.IViewTypeModel;

public interface IDatePickerViewModel extends IViewTypeModel {
    long from();

    long to();

    IDatePickerViewModel from(long from);

    IDatePickerViewModel to(long to);
}
