/*
 * Wraps a DatePickerView so the user can pick a start and end time within a minimum and maximum.
 * The Builder collects the settings, with defaults of the device locale and time zone, min 0, max
 * Long.MAX_VALUE, and start and end -1, and copies them into the dialog. The picker view is only
 * looked up and configured in onShowDialog, when the dialog is shown. The picker reports each
 * change through onDatePickerStateChanged, which stores the range and enables OK only while the
 * end time is positive. OK hands the stored pair to OnChooseDateListener and dismisses.
 */
package com.wellero.trueir.dialog;

import android.content.Context;
import android.view.View;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.view.IDatePickerView;
import com.wellero.trueir.presentation2.view.datepicker.DatePickerView;

import java.util.Locale;
import java.util.TimeZone;

public class DateSelectorDialog extends IRDialog implements View.OnClickListener, IDatePickerView.OnDatePickerStateChangeListener {

    private DatePickerView mDatePickerView;
    private Locale mLocale;
    private TimeZone mTimeZone;

    /**
     * These fields hold the Builder's values until onShowDialog pushes them into the picker. The
     * start and end fields are then overwritten by each picker callback.
     */
    private long mMinTime;
    private long mMaxTime;
    private long mStartTime;
    private long mEndTime;

    private OnChooseDateListener mOnChooseDateListener;

    private View mOkBtn;

    public DateSelectorDialog(Context context) {
        super(context);
        setTitle(R.string.date_selector_string_title);
        setContentView(R.layout.date_selector_layout);
    }

    @Override
    protected void onShowDialog() {
        // Both views are looked up only here, so mOkBtn stays null until the dialog is shown, and
        // onDatePickerStateChanged depends on that having happened.
        mDatePickerView = (DatePickerView) findViewById(R.id.date_selector_layout_datepickerview);
        mOkBtn = findViewById(R.id.date_selector_layout_textview_ok);

        mDatePickerView.setTimeZone(mTimeZone);
        mDatePickerView.setLocale(mLocale);
        mDatePickerView.setMinTime(mMinTime);
        mDatePickerView.setMaxTime(mMaxTime);
        mDatePickerView.setStartTime(mStartTime);
        mDatePickerView.setEndTime(mEndTime);
        // The current time is passed separately from the selected range, so it does not change
        // mStartTime or mEndTime.
        mDatePickerView.setCurrentTime(System.currentTimeMillis());
        // After this point every picker change updates mStartTime and mEndTime through
        // onDatePickerStateChanged.
        mDatePickerView.setOnDatePickerStateChangeListener(this);

        mOkBtn.setOnClickListener(this);

        mDatePickerView.show();
    }

    @Override
    public void onClick(View v) {
        if(mOnChooseDateListener != null)
            mOnChooseDateListener.onChooseDate(mStartTime, mEndTime);
        dismiss();
    }

    @Override
    public void onDatePickerStateChanged(long startTime, long endTime) {
        mStartTime = startTime;
        mEndTime = endTime;

        // An end time of 0 or -1 counts as not chosen. For example, a report of (start, -1) makes
        // OK unclickable and draws it at half opacity.
        if(endTime > 0) {
            mOkBtn.setClickable(true);
            mOkBtn.setAlpha(1f);
        } else {
            mOkBtn.setClickable(false);
            mOkBtn.setAlpha(0.5f);
        }
    }

    public static class Builder extends IRDialog.Builder<Builder, DateSelectorDialog> {

        private Locale mLocale;
        private TimeZone mTimeZone;

        private long mMinTime;
        private long mMaxTime;
        private long mStartTime;
        private long mEndTime;
        private OnChooseDateListener mOnChooseDateListener;

        /**
         * Start and end default to -1, which the OK check treats as no end chosen.
         */
        public Builder(Context context) {
            super(context);
            mLocale = Locale.getDefault();
            mTimeZone = TimeZone.getDefault();
            mMinTime = 0;
            mMaxTime = Long.MAX_VALUE;
            mStartTime = -1;
            mEndTime = -1;

            title(R.string.date_selector_string_title);
        }

        public Builder timezone(TimeZone timezone) {
            mTimeZone = timezone;
            return this;
        }

        public Builder locale(Locale locale) {
            mLocale = locale;
            return this;
        }

        public Builder min(long timeInMillis) {
            mMinTime = timeInMillis;
            return this;
        }

        public Builder max(long timeInMillis) {
            mMaxTime = timeInMillis;
            return this;
        }

        public Builder start(long timeInMillis) {
            mStartTime = timeInMillis;
            return this;
        }

        public Builder end(long timeInMillis) {
            mEndTime = timeInMillis;
            return this;
        }

        public Builder setOnDateChangeListener(OnChooseDateListener onDateSelectorChangeListener) {
            mOnChooseDateListener = onDateSelectorChangeListener;
            return this;
        }

        /**
         * Copies every setting onto the dialog. The base build() then applies the Builder's title
         * on top of the one set in the constructor.
         */
        @Override
        protected DateSelectorDialog onBuild(Context context) {
            DateSelectorDialog dialog = new DateSelectorDialog(context);
            dialog.mTimeZone = mTimeZone;
            dialog.mLocale = mLocale;
            dialog.mMinTime = mMinTime;
            dialog.mMaxTime = mMaxTime;
            dialog.mStartTime = mStartTime;
            dialog.mEndTime = mEndTime;
            dialog.mOnChooseDateListener = mOnChooseDateListener;
            return dialog;
        }
    }

    public interface OnChooseDateListener {
        void onChooseDate(long startTime, long endTime);
    }

}
