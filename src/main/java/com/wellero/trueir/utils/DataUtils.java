/*
 * Static formatting helpers: locale-aware years and date parsing, splitting a duration into days,
 * hours and minutes, and scaling byte counts to a number with a localized unit. They also clamp a
 * timestamp to the start or end of its day and pick singular or plural unit strings.
 * Locale-dependent methods read the current language or locale from LanguageManager, which must be
 * available.
 */
package com.wellero.trueir.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DataUtils {

    public static String getYearAsString(int year) {
        return getYearAsString(year, LanguageManager.getInstance().getCurrentLanguage());
    }

    public static String getYearAsString(int year, int language) {
        // Language 1 adds 543 to the year; any other language returns the year unchanged.
        if (language == 1) {
            year = (year + 543);
        }
        return String.valueOf(year);
    }

    public static final long getDateTimeAsLong(String date, SimpleDateFormat format) {
        // Returns 0 for empty or unparsable input instead of throwing.
        long longTime = 0;
        if (!TextUtils.isEmpty(date)) {
            try {
                longTime = format.parse(date).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return longTime;
    }

    public static SimpleDateFormat createDateFormat(String format) {
        return new SimpleDateFormat(format, LanguageManager.getInstance().getCurrentLocale());
    }

    public static String[] timeToString(long timeMillis) {
        int[] times = time(timeMillis);
        // "##" prints whole numbers without leading zeros, so 5 becomes "5".
        DecimalFormat decimalFormat = new DecimalFormat("##");
        return new String[]{decimalFormat.format(times[0]),
                decimalFormat.format(times[1]),
                decimalFormat.format(times[2])};
    }

    public static int[] time(long timeMillis) {
        int[] times = new int[3];
        // Splits into whole days, hours and minutes, dropping seconds and milliseconds; for
        // example, 90,061,000 ms gives [1, 1, 1].
        times[0] = (int) (timeMillis / DateUtils.DAY_IN_MILLIS);
        timeMillis %= DateUtils.DAY_IN_MILLIS;
        times[1] = (int) (timeMillis / DateUtils.HOUR_IN_MILLIS);
        timeMillis %= DateUtils.HOUR_IN_MILLIS;
        times[2] = (int)(timeMillis / DateUtils.MINUTE_IN_MILLIS);
        return times;
    }

    public static final double GB = 1024d*1024d*1024d;
    public static final double MB = 1024d*1024d;
    public static final double KB = 1024d;

    public static String[] byteDataToString(Context context, double dataInByte) {
        return byteDataToString(context, dataInByte, new DecimalFormat("0.00"));
    }

    public static String[] byteDataToString(Context context, double dataInByte, DecimalFormat format) {
        return byteDataToString(context, dataInByte, format, 10);
    }

    public static String[] byteDataToString(Context context, double data, DecimalFormat format, int base) {
        String dataStr;
        String unit;
        // A unit is chosen once the value reaches base times the next smaller unit. With base 10,
        // anything from 10 MB up is shown in GB, so 20,971,520 bytes becomes 0.01953125 GB,
        // printed as "0.02".
        if (data >= (double)base * MB) {
            data = data / GB;
            unit = context.getString(R.string.data_unit_gb);
        } else if (data >= (double)base * KB) {
            data = data / MB;
            unit = context.getString(R.string.data_unit_mb);
        } else if (data >= (double)base) {
            data = data / KB;
            unit = context.getString(R.string.data_unit_kb);
        } else {
            // Below base bytes, the value is printed as raw bytes.
            unit = context.getString(R.string.data_unit_b);
        }
        dataStr = format.format(data);
        return new String[] {dataStr, unit};
    }

    public static String[] byteDataToString2(Context context, double dataInByte) {
        return byteDataToString2(context, dataInByte, new DecimalFormat("0.00"));
    }

    public static String[] byteDataToString2(Context context, double dataInByte, DecimalFormat dataFormat) {
        return byteDataToString2(context, dataInByte, dataFormat, 100);
    }

    public static String[] byteDataToString2(Context context, double dataInByte, DecimalFormat dataFormat, int base) {
        String unit;
        double data;
        // Only GB or MB are used: from base MB (100 MB by default) upward the value is shown in
        // GB, and otherwise in MB. For example, 52,428,800 bytes gives "50.00" MB and 1,024 bytes
        // gives "0.00" MB.
        if (dataInByte >= (double)base * MB) {
            data = dataInByte / GB;
            unit = context.getString(R.string.data_unit_gb);
        } else {
            data = dataInByte / MB;
            unit = context.getString(R.string.data_unit_mb);
        }

        return new String[] {dataFormat.format(data), unit};
    }

    public static long toMinTimeInDay(long timeMillis) {
        // Uses the default time zone, so the day boundary follows the device's zone.
        Calendar calendar = Calendar.getInstance(LanguageManager.getInstance().getCurrentLocale());
        calendar.setTimeInMillis(timeMillis);

        // Setting each field to its minimum yields 00:00:00.000 of the same day.
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND));

        return calendar.getTimeInMillis();
    }

    public static long toMaxTimeInDay(long timeMillis) {
        Calendar calendar = Calendar.getInstance(LanguageManager.getInstance().getCurrentLocale());
        calendar.setTimeInMillis(timeMillis);

        // The maximums give 23:59:59.999, the last millisecond of the same day.
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getMaximum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getMaximum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getMaximum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getMaximum(Calendar.MILLISECOND));

        return calendar.getTimeInMillis();
    }

    @StringRes
    public static final int getDayUnit(int day) {
        // Singular only for exactly 1; 0 and negative values get the plural.
        return day == 1 ? R.string.day_unit : R.string.days_unit;
    }

    @StringRes
    public static final int getHourUnit(int hour) {
        return hour == 1 ? R.string.hour_unit : R.string.hours_unit;
    }
}
