/*
 * Month entry of the picker, exposing only a month label string.
 */
package com.wellero.trueir.presentation2.model.datepicker;

public interface IMonthModel extends IDatePickerModel {
    String month();
}
