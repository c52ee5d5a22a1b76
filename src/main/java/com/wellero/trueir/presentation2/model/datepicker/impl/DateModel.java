/*
 * One day cell of the picker. The label, the time in milliseconds and the in-month flag are stored
 * through chained setters. Every range, focus and current-date query is forwarded to the
 * IDateChecker given at construction, together with the stored time.
 */
package com.wellero.trueir.presentation2.model.datepicker.impl;

import com.wellero.trueir.presentation2.model.datepicker.IDateChecker;
import com.wellero.trueir.presentation2.model.datepicker.IDateModel;
import com.wellero.trueir.presentation2.model.datepicker.IDatePickerModel;

public class DateModel extends DatePickerModel implements IDateModel {
    private String mDate;
    private long mTimeInMillis;
    private boolean mIsInMonth;

    /**
     * Consulted on every flag query instead of being cached, so each answer reflects the checker
     * at call time; the constructor does not check for null, and a null checker makes these
     * queries throw NullPointerException.
     */
    private IDateChecker mDateChecker;

    public DateModel(IDateChecker checker) {
        super(IDatePickerModel.TYPE_DAY);
        mDateChecker = checker;
    }

    public DateModel date(String date) {
        mDate = date;
        return this;
    }

    /**
     * Until this is called the stored time is 0, and the range queries pass 0 to the checker.
     */
    public DateModel timeInMillis(long time) {
        mTimeInMillis = time;
        return this;
    }

    public DateModel isInMonth(boolean value) {
        mIsInMonth = value;
        return this;
    }

    @Override
    public String date() {
        return mDate;
    }

    @Override
    public long timeInMillis() {
        return mTimeInMillis;
    }

    @Override
    public boolean isInMonth() {
        return mIsInMonth;
    }

    @Override
    public boolean isInRange() {
        return mDateChecker.isInRange(mTimeInMillis);
    }

    @Override
    public boolean isInFocusRange() {
        return mDateChecker.isInFocusRange(mTimeInMillis);
    }

    @Override
    public boolean isStartFocusDate() {
        return mDateChecker.isStartFocusDate(mTimeInMillis);
    }

    @Override
    public boolean isEndFocusDate() {
        return mDateChecker.isEndFocusDate(mTimeInMillis);
    }

    @Override
    public boolean isCurrentDate() {
        return mDateChecker.isCurrentDate(mTimeInMillis);
    }

    /**
     * Unlike the other forwarded queries, this one passes no time to the checker.
     */
    @Override
    public boolean isHasEndFocusDate() {
        return mDateChecker.isHasEndFocusDate();
    }
}
