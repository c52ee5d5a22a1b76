/*
 * Decides whether to use the tablet layout from the device's screen-size bucket.
 */
package com.wellero.trueir.presentation.view.utils;

import android.content.Context;
import android.content.res.Configuration;

public class UIUtils {

    /**
     * Large and extra-large screens count as tablets; they run in landscape and load the tablet
     * banners.
     */
    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits. The buckets are small 1, normal 2, large 3 and xlarge
        // 4, with 0 for undefined, so >= LARGE covers both large and extra-large.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
