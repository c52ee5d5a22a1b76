/*
 * Reads carrier details from the Android telephony service and returns null instead of an empty
 * string, so callers check for a single "absent" value. getSimOperator falls back to the network
 * operator name, read through isTrueOperator, when the SIM reports no operator name.
 */
package com.selromex.vas.access_blocking.api.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class TrueAppUtility {

    public static String getNetworkCountryIso(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // When no telephony service is available, null is returned rather than dereferencing it.
        if (telephonyManager == null) {
            return null;
        }
        String result = telephonyManager.getNetworkCountryIso();
        return TextUtils.isEmpty(result) ? null : result;
    }

    public static String getSimOperator(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return null;
        }
        String result = telephonyManager.getSimOperatorName();
        // An empty SIM operator name triggers a second lookup of the network operator name. Null
        // is returned only when both names are empty.
        if (TextUtils.isEmpty(result)) {
            result = isTrueOperator(context);
            if (TextUtils.isEmpty(result)) {
                return null;
            }
        }
        return result;
    }

    private static String isTrueOperator(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return null;
        }

        return telephonyManager.getNetworkOperatorName();
    }

}
