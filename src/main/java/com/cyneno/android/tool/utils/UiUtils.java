/*
 * Converts sizes to pixels with the display metrics of the given Context's resources, so the
 * result depends on screen density; convertDpiToPixel is applyDimension fixed to dp, so at density
 * 2.0, 10 dp gives 20 px.
 */
package com.cyneno.android.tool.utils;

import android.content.Context;
import android.util.TypedValue;

public class UiUtils {

    /**
     * Converts value in the given TypedValue unit (e.g. COMPLEX_UNIT_DIP) to pixels for this
     * display.
     */
    public static float applyDimension( Context context, int unit, float value ) {
        return TypedValue.applyDimension( unit, value, context.getResources().getDisplayMetrics() );
    }

    public static float convertDpiToPixel( Context context, float dp ) {
        return applyDimension( context, TypedValue.COMPLEX_UNIT_DIP, dp );
    }
}
