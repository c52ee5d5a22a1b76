/*
 * Checks a country's English name against "china" or "hong kong", ignoring case and requiring an
 * exact match. A null name yields false, while the item overloads need a non-null item.
 */
package com.wellero.trueir.utils;

import com.wellero.trueir.data.item.TariffItem;

public class CountryUtils {

    public static boolean isChina(TariffItem package_item) {
        return isChina(package_item.country_name_en);
    }

    public static boolean isChina(String country_name) {
        return "china".equalsIgnoreCase(country_name);
    }

    public static boolean isHongKong(TariffItem package_item) {
        return isHongKong(package_item.country_name_en);
    }

    public static boolean isHongKong(String country_name) {
        return "hong kong".equalsIgnoreCase(country_name);
    }

}
