/*
 * Supplies the app version string for a context, returning pPrefix only when the package lookup
 * fails, and a fixed user-agent string.
 */
package com.wellero.trueir;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
	public static String appVersion(Context pContext, String pPrefix) {
		try {
			return com.cyneno.android.tool.utils.AppUtils.getAppVersion(pContext);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pPrefix;
	}

	public static String userAgent(Context pContext) {
	    return "RoamingAppAndroidMozilla";
	}
}
