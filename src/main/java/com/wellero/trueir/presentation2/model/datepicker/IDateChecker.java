/*
 * Queries that classify a time in milliseconds against a range, a focus range and the current
 * date.
 */
package com.wellero.trueir.presentation2.model.datepicker;

public interface IDateChecker {
    boolean isInRange(long time);

    boolean isInFocusRange(long time);

    boolean isHasEndFocusDate();

    boolean isStartFocusDate(long time);

    boolean isEndFocusDate(long time);

    boolean isCurrentDate(long time);
}
