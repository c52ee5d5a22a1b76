package com.wellero.trueir.domain.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import com.wellero.trueir.presentation.view.utils.UIUtils;

/**
 * Shared helpers of the old screens. Strings such as the language are kept in the default shared
 * preferences, the same store the fragments read the "language" key from directly.
 */
public class Common {

    private static final String KEY_LANGUAGE = "language";

    /**
     * Tint laid over a pressed view's background while effects are enabled.
     */
    private static final int PRESSED_COLOR = 0x33000000;

    /**
     * Returns the stored language code ("en" or "th"), or defaultValue when none was saved yet.
     */
    public static String getLocaleStringLanguage(Context context, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_LANGUAGE, defaultValue);
    }

    public static void updateStringSharedPreference(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * With enable, the view's background is darkened while it is pressed; the touch is never
     * consumed, so click listeners still fire. Without it, the view keeps its own pressed look.
     */
    public static void buttonEffect(View button, boolean enable) {
        if (!enable) {
            return;
        }
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Drawable background = v.getBackground();
                if (background != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            background.setColorFilter(PRESSED_COLOR, PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            background.clearColorFilter();
                            v.invalidate();
                            break;
                    }
                }
                return false;
            }
        });
    }

    public static boolean isTablet(Context context) {
        return UIUtils.isTablet(context);
    }

    public static float pxFromDp(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * A device can place calls when it has a phone radio (GSM, CDMA or SIP); Wi-Fi-only tablets
     * report PHONE_TYPE_NONE.
     */
    public static boolean isDeviceCallable(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager != null && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }
}
