/*
 * Normalises rate strings for display, treating every form of "no value" alike.
 */
package com.wellero.trueir.presentation.view.utils;

import android.text.TextUtils;

/**
 * Rate values from the tariff tables: a missing price is shown as the "-" placeholder.
 */
public class ValueUtils {

    private static final String DEFAULT = "-";

    /**
     * Null, blank and "null" values become the placeholder; anything else is returned as is, so
     * applying it twice changes nothing.
     */
    public static String getDefault(String value) {
        return isEmpty(value) ? DEFAULT : value;
    }

    /**
     * True for a value that carries no price: null, blank, "null" or the placeholder itself.
     */
    public static boolean isEmpty(String value) {
        if (value == null) {
            return true;
        }
        String trimmed = value.trim();
        // Trimming comes first, so " null " or " - " count as empty, and "NULL" matches in any
        // case. getDefault returns any other value untrimmed, so " 12 " stays " 12 ".
        return TextUtils.isEmpty(trimmed) || DEFAULT.equals(trimmed) || "null".equalsIgnoreCase(trimmed);
    }
}
