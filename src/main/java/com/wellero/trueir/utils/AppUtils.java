/*
 * Static helpers for the app. They format network-support text as HTML, open a URI, parse HTML
 * across API levels, compute server-adjusted time and read the app version. They also build an
 * encoded token from the version, the device id, the phone number and the server time.
 */
package com.wellero.trueir.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;

import java.util.Arrays;
import java.util.List;

public class AppUtils {

    private static final List<String> SUPPORT = Arrays.asList("4G", "3G", "2G");

    /**
     * Wraps each of 4G, 3G and 2G in bold tags and turns every '|' into a line break, so "4G|3G"
     * becomes "<b>4G</b><br><b>3G</b>"; null or empty input is returned unchanged.
     */
    public static String initSupport(String support) {
        if (!TextUtils.isEmpty(support)) {
            for (String s: SUPPORT) {
                if (support.contains(s)) {
                    String replacement = "<b>" + s + "</b>";
                    support = support.replace(s, replacement);
                }
            }
            support = support.replace("|", "<br>");
        }
        return support;
    }

    public static String initSupport(Context context, String support) {
        support = initSupport(support);
        if (!TextUtils.isEmpty(support)) {
            // Adds the header string and a line break in front only when formatted text exists.
            support = context.getString(R.string.package_detail_string_support) + "<br>" + support;
        }
        return support;
    }

    public static void startActivity(Context context, Uri data) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(data);
        context.startActivity(intent);
    }

    public static CharSequence fromHtml(String text) {
        if (TextUtils.isEmpty(text)) return null;
        // The overload that takes flags exists only from API 24; a flag value of 0 selects legacy
        // mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text,0);
        } else {
            return Html.fromHtml(text);
        }
    }

    public static long getServerTime() {
        // Subtracts the stored difference between the local clock and the server clock.
        return System.currentTimeMillis() - IRPreference.getServerDiffTime();
    }

    public static String getAppVersion(Context context) {
        // Fallback that is returned when the package lookup fails.
        String version = "1.0";
        try {
            version = com.cyneno.android.tool.utils.AppUtils.getAppVersion(context);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String generateToken(Context context) {
        return generateToken(context, IRPreference.getMSISDN());

    }
    public static String generateToken(Context context, String msisdn) {
        return generateToken(getAppVersion(context), IRPreference.getUDID(),
                msisdn, String.valueOf(getServerTime()));
    }

    public static String generateToken(String app_version, String udid, String msisdn, String time) {
        // An empty number is replaced by the literal "msisdn" so the token keeps its four
        // '|'-joined fields (version, UDID, number, time) before encoding.
        if (TextUtils.isEmpty(msisdn)) {
            msisdn = "msisdn";
        }
        String token = app_version + "|" + udid + "|" + msisdn + "|" + time;
        return TrueEncryption.encode(token);
    }
}
