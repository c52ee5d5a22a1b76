/*
 * Formats usage figures for display: whole numbers get grouping separators, fractions get two
 * decimals, and byte counts are scaled to KB or MB. formatByte and getByteUnit use the same
 * one-megabyte threshold, so a scaled number and its unit label always agree.
 */
package com.wellero.trueir.presentation.view.usages;

import android.content.Context;

import com.wellero.trueir.R;

public class UsageUtil {

    public static final float KB = 1024.0f;
    public static final float MB = 1024.0f * 1024.0f;

    /**
     * Negative values show "-" and zero shows the "free" string; anything else is formatted as a
     * number.
     */
    public static String formatNumberOrFree(Context context, float value) {
        if (value < 0.0f) {
            return "-";
        }
        if (isFree(value)) {
            return context.getString(R.string.check_rate_free);
        }
        return formatNumber(value);
    }

    public static final String formatNumber(float value) {
        // Whole values take the integer path, so 2048 prints as "2,048" while 1.5 prints as
        // "1.50".
        if (Math.floor(value) == value) {
            return String.format("%,d", (int) value);
        }

        return String.format("%,.2f", value);
    }

    public static final String formatByteToString(float value) {
        return formatNumber(formatByte(value));
    }

    // Scales to MB from one megabyte upwards, otherwise to KB
    public static final float formatByte(float value) {
        // For example, 1536 bytes stays under MB and becomes 1.5 (KB), while 2097152 becomes 2.0
        // (MB).
        value /= value >= MB ? MB : KB;
        return value;
    }

    public static final int getByteUnit(float value) {
        return value >= MB ? R.string.usages_string_postpaid_unit_mb : R.string.usages_string_postpaid_unit_kb;
    }

    public static boolean isFree(float value) {
        return value == 0.0f;
    }
}
