/*
 * Works out day bounds for a usage date picker, using one Calendar in the current app locale. The
 * constructor sets maxDate to the last millisecond of today and minDate to the start of the day 89
 * days earlier, so 90 calendar days including today can be picked. It also sets a default range
 * covering the last 30 days including today. Later picks go through fromDate(long) and
 * toDate(long), which snap to whole days but do not clamp to minDate or maxDate.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.logic;

import com.wellero.trueir.LanguageManager;

import java.util.Calendar;

public class UsageDateLogic {
    
    
    /**
     * Shared by every conversion, so each call to toMinTimeInDay or toMaxTimeInDay overwrites its
     * time.
     */
    private Calendar mCalendar;
    
    public long minDate; // 90
    public long maxDate; // Now
    public long fromDate; // 30
    public long toDate; // Now
    
    private static final long MAX_PREV_DAY = 1000L * 60L * 60L * 24L * 90L; // 90 Days
    private static final long MAX_SELECT_DAY = 1000L * 60L * 60L * 24L * 30L; // 30 Days
    
    public UsageDateLogic() {
        init();
    }
    
    private void init() {
        mCalendar = Calendar.getInstance(LanguageManager.getInstance().getCurrentLocale());
        clearTime();
        
        maxDate = toMaxTimeInDay(mCalendar.getTimeInMillis());
        minDate = toMinTimeInDay(maxDate - MAX_PREV_DAY + 1);
        
        toDate = maxDate;
        // toDate is today at 23:59:59.999, so subtracting 30 days and adding 1 ms gives
        // 00:00:00.000 of the day 29 days back, as long as no clock change falls in between.
        fromDate = toDate - MAX_SELECT_DAY + 1;
    }
    
    private void clearTime() {
        mCalendar.set(Calendar.HOUR, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
    }
    
    public long toMinTimeInDay(long dateTime) {
        mCalendar.setTimeInMillis(dateTime);
        mCalendar.set(Calendar.HOUR_OF_DAY, mCalendar.getMinimum(Calendar.HOUR_OF_DAY));
        mCalendar.set(Calendar.MINUTE, mCalendar.getMinimum(Calendar.MINUTE));
        mCalendar.set(Calendar.SECOND, mCalendar.getMinimum(Calendar.SECOND));
        mCalendar.set(Calendar.MILLISECOND, mCalendar.getMinimum(Calendar.MILLISECOND));
        return mCalendar.getTimeInMillis();
    }
    public long toMaxTimeInDay(long dateTime) {
        mCalendar.setTimeInMillis(dateTime);
        mCalendar.set(Calendar.HOUR_OF_DAY, mCalendar.getMaximum(Calendar.HOUR_OF_DAY));
        mCalendar.set(Calendar.MINUTE, mCalendar.getMaximum(Calendar.MINUTE));
        mCalendar.set(Calendar.SECOND, mCalendar.getMaximum(Calendar.SECOND));
        mCalendar.set(Calendar.MILLISECOND, mCalendar.getMaximum(Calendar.MILLISECOND));
        return mCalendar.getTimeInMillis();
    }
    
    public long fromDate(long dateTime) {
        fromDate = toMinTimeInDay(dateTime);
        return fromDate;
    }
    
    public long toDate(long dateTime) {
        toDate = toMaxTimeInDay(dateTime);
        return toDate;
    }
}
