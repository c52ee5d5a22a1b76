/*
 * Common base for picker entries; type() returns one of the three TYPE constants.
 */
package com.wellero.trueir.presentation2.model.datepicker;

public interface IDatePickerModel {
    int TYPE_MONTH = 0;
    int TYPE_WEEK = 1;
    int TYPE_DAY = 2;

    int type();
}
