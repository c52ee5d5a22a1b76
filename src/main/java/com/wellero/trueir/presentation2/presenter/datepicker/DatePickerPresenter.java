/*
 * Turns the picker's min, max, start, end and current times into one flat list of month-title and
 * week rows for IDatePickerView. The same presenter is given to every DateModel as its
 * IDateChecker, so cells read their highlight state from its fields. init must run once, after
 * setLocale and setTimeZone, because it converts the stored times to day starts in that zone and
 * builds the rows. After that, onDateClicked moves start and end, and updateState pushes the
 * day-count label and the range to the view after every change.
 */
package com.wellero.trueir.presentation2.presenter.datepicker;

import android.content.Context;

import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.presentation2.model.datepicker.IDateChecker;
import com.wellero.trueir.presentation2.model.datepicker.IDateModel;
import com.wellero.trueir.presentation2.model.datepicker.IDatePickerModel;
import com.wellero.trueir.presentation2.model.datepicker.impl.DateModel;
import com.wellero.trueir.presentation2.model.datepicker.impl.MonthModel;
import com.wellero.trueir.presentation2.model.datepicker.impl.WeekModel;
import com.wellero.trueir.presentation2.presenter.IDatePickerPresenter;
import com.wellero.trueir.presentation2.view.IDatePickerView;
import com.wellero.trueir.utils.DataUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Builds the month and week rows between the min and max times and keeps the selected range.
 * The first tap picks the start day, the next tap on the same or a later day picks the end day,
 * and a tap after a complete range (or before the start) starts a new range. Times are handled
 * as the start of their day in the picker's time zone; the end is reported as the last
 * millisecond of its day, and as -1 while no end is chosen.
 */
public class DatePickerPresenter implements IDatePickerPresenter, IDateChecker {

    /**
     * Only used to count a range's length; a 23- or 25-hour day at a daylight-saving change is
     * absorbed by the rounding in updateState.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private Context mContext;
    private IDatePickerView mDatePickerView;

    /**
     * Both default to the device settings and only affect rows built after they are set.
     */
    private Locale mLocale = Locale.getDefault();
    private TimeZone mTimeZone = TimeZone.getDefault();

    /**
     * init makes mMinTime a day start but leaves mMaxTime as given, so any day whose start falls
     * at or before it is still in range.
     */
    private long mMinTime;
    private long mMaxTime;
    /**
     * Start and end use -1 for none; every check tests > 0, so time 0 also counts as none.
     */
    private long mStartTime;
    private long mEndTime;
    private long mCurrentTime;

    public DatePickerPresenter(Context context, IDatePickerView datePickerView, long minTime, long maxTime,
                               long startTime, long endTime, long currentTime) {
        mContext = context;
        mDatePickerView = datePickerView;
        mMinTime = minTime;
        mMaxTime = maxTime;
        mStartTime = startTime;
        mEndTime = endTime;
        mCurrentTime = currentTime;
    }

    public void setLocale(Locale locale) {
        mLocale = locale;
    }

    public void setTimeZone(TimeZone timeZone) {
        mTimeZone = timeZone;
    }

    /**
     * An open bound (min 0 or max Long.MAX_VALUE) shows the months up to, or from, the current
     * one.
     */
    public void init() {
        mMinTime = toDayStart(mMinTime);
        mCurrentTime = toDayStart(mCurrentTime);
        // A non-positive start means no selection, and an end without a start is dropped, so an
        // end never exists alone.
        mStartTime = mStartTime > 0 ? toDayStart(mStartTime) : -1;
        mEndTime = mEndTime > 0 && mStartTime > 0 ? toDayStart(mEndTime) : -1;

        List<IDatePickerModel> models = new ArrayList<>();
        int focusIndex = -1;
        // The list opens at the month of the chosen start, or at today's month when nothing is
        // chosen.
        long focusTime = mStartTime > 0 ? mStartTime : mCurrentTime;

        // Both cursors sit on day 1, so the loop compares whole months: a min in mid-March and a
        // max early in May give March, April and May.
        Calendar month = newCalendar(mMinTime > 0 ? mMinTime : mCurrentTime);
        month.set(Calendar.DAY_OF_MONTH, 1);
        Calendar last = newCalendar(mMaxTime != Long.MAX_VALUE ? mMaxTime : mCurrentTime);
        last.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", mLocale);
        monthFormat.setTimeZone(mTimeZone);
        // Only Thai or English is passed on; any other locale language uses English.
        int language = "th".equals(mLocale.getLanguage()) ? LanguageManager.th : LanguageManager.en;

        // after is false for an equal month, so the last month is included.
        while (!month.after(last)) {
            int year = month.get(Calendar.YEAR);
            int monthOfYear = month.get(Calendar.MONTH);
            // Only the first matching month sets focusIndex, and it points at that month's title
            // row.
            if (focusIndex < 0) {
                Calendar focus = newCalendar(focusTime);
                if (focus.get(Calendar.YEAR) == year && focus.get(Calendar.MONTH) == monthOfYear) {
                    focusIndex = models.size();
                }
            }
            models.add(new MonthModel().month(monthFormat.format(month.getTime()) + " " + DataUtils.getYearAsString(year, language)));

            // Weeks run from Sunday, like the weekday header; days of the neighbouring months
            // fill the first and last week as padding.
            Calendar day = (Calendar) month.clone();
            // Moves back to the Sunday on or before the 1st: DAY_OF_WEEK is 1 for Sunday, so a 1st
            // that falls on a Wednesday (4) moves back 3 days.
            day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
            // Each week adds 7 days from a Sunday, so weeks are added until the cursor leaves the
            // month; a month that ends on a Saturday gets no extra padding week.
            do {
                WeekModel week = new WeekModel();
                for (int i = 0; i < 7; i++) {
                    // Cell times stay day starts because the cursor came from newCalendar and only
                    // whole calendar days are added; isInMonth false marks the padding days that
                    // onDateClicked ignores.
                    week.addDate(new DateModel(this)
                            .date(String.valueOf(day.get(Calendar.DAY_OF_MONTH)))
                            .timeInMillis(day.getTimeInMillis())
                            .isInMonth(day.get(Calendar.MONTH) == monthOfYear));
                    day.add(Calendar.DAY_OF_MONTH, 1);
                }
                models.add(week);
            } while (day.get(Calendar.MONTH) == monthOfYear);

            // Day 1 is kept, so this lands on the 1st of the next month.
            month.add(Calendar.MONTH, 1);
        }

        mDatePickerView.showDates(models);
        // Row 0 is used when the focus month lies outside the shown months.
        mDatePickerView.setCurrentItem(Math.max(focusIndex, 0));
        updateState();
    }

    @Override
    public void onDateClicked(IDateModel dateModel) {
        // Padding days and days outside min to max are ignored without any redraw.
        if (!dateModel.isInMonth() || !dateModel.isInRange()) {
            return;
        }
        long time = dateModel.timeInMillis();
        // With start on the 10th and no end, a tap on the 8th restarts at the 8th, and a tap on
        // the 12th sets the end; the next tap starts a new range. Tapping the start day again
        // gives a one-day range with end equal to start.
        if (mStartTime < 0 || mEndTime > 0 || time < mStartTime) {
            mStartTime = time;
            mEndTime = -1;
        } else {
            mEndTime = time;
        }
        // Cells read their state back through the IDateChecker methods, so they must be redrawn
        // after the fields change.
        mDatePickerView.refresh();
        updateState();
    }

    /**
     * Reports the range and labels it with its length in days, or hides the label when no day is
     * chosen.
     */
    private void updateState() {
        if (mStartTime > 0) {
            // Both ends are day starts, so a range from the 10th to the 12th spans two days of
            // milliseconds, plus 1 gives 3; a start alone counts as 1.
            int days = mEndTime > 0 ? (int) Math.round((mEndTime - mStartTime) / (double) DAY) + 1 : 1;
            mDatePickerView.showPopup(days + " " + mContext.getString(DataUtils.getDayUnit(days)));
        } else {
            mDatePickerView.hidePopup();
        }
        // The end is widened to its last millisecond, so a consumer filtering with time <= end
        // keeps that whole day.
        mDatePickerView.sendState(mStartTime, mEndTime > 0 ? toDayEnd(mEndTime) : -1);
    }

    /**
     * Every calendar uses the picker's zone and locale with the time of day cleared, so day
     * boundaries and week fields follow setTimeZone and setLocale.
     */
    private Calendar newCalendar(long time) {
        Calendar calendar = new GregorianCalendar(mTimeZone, mLocale);
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private long toDayStart(long time) {
        return newCalendar(time).getTimeInMillis();
    }

    /**
     * Adding one calendar day instead of DAY stays right across daylight-saving changes: the start
     * of the 5th gives the start of the 6th minus 1 ms.
     */
    private long toDayEnd(long dayStart) {
        Calendar calendar = newCalendar(dayStart);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    ////////////////////////////////
    ////// IDateChecker
    ////////////////////////////////

    @Override
    public boolean isInRange(long time) {
        // Both bounds are inclusive; cells pass their day start.
        return time >= mMinTime && time <= mMaxTime;
    }

    @Override
    public boolean isInFocusRange(long time) {
        // True only while a range is complete, with both ends inclusive.
        return mStartTime > 0 && mEndTime > 0 && time >= mStartTime && time <= mEndTime;
    }

    @Override
    public boolean isHasEndFocusDate() {
        return mEndTime > 0;
    }

    @Override
    public boolean isStartFocusDate(long time) {
        // Exact comparison works because cells and the stored start are both day starts from
        // newCalendar.
        return mStartTime > 0 && time == mStartTime;
    }

    @Override
    public boolean isEndFocusDate(long time) {
        return mEndTime > 0 && time == mEndTime;
    }

    @Override
    public boolean isCurrentDate(long time) {
        // Exact match for the same reason: init made mCurrentTime a day start.
        return time == mCurrentTime;
    }
}
