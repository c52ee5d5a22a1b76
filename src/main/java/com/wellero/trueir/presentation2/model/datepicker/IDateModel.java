/*
 * Read side of one day cell: its label, its time in milliseconds, and flags for month, range,
 * focus and current date.
 */
package com.wellero.trueir.presentation2.model.datepicker;

public interface IDateModel extends IDatePickerModel {
    String date();

    long timeInMillis();

    boolean isInMonth();

    boolean isInRange();

    boolean isInFocusRange();

    boolean isStartFocusDate();

    boolean isEndFocusDate();

    boolean isCurrentDate();

    boolean isHasEndFocusDate();
}
