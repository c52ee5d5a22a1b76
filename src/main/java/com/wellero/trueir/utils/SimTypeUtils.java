/*
 * Classifies a service code by substring. The three TGCN checks need a non-null code, while the
 * travel SIM check returns false for null or empty input.
 */
package com.wellero.trueir.utils;

import android.text.TextUtils;

public class SimTypeUtils {

    public static boolean isTGCNChina(String serviceCode) {
        return serviceCode.contains("tgcn_china");
    }

    public static boolean isTGCNHongkong(String serviceCode) {
        return serviceCode.contains("tgcn_hongkong");
    }

    public static boolean isTGCNAll(String serviceCode) {
        return serviceCode.contains("tgcn_all");
    }

    public static boolean isTravelSim(String serviceCode) {
        // Substring match: true when serviceCode contains "travel".
        return !TextUtils.isEmpty(serviceCode) && serviceCode.contains("travel");
    }
}
