/*
 * Holds a single country test used when choosing banners.
 */
package com.wellero.trueir.presentation.view.utils;

import com.wellero.trueir.utils.CountryUtils;

/**
 * Banner choice by country.
 */
public class BannerUtils {

    /**
     * China and Hong Kong (English names) show the "thai_china" banners instead of those of their
     * tariff's zone.
     */
    public static boolean isBannerPeeKong(String countryNameEN) {
        // Either match is enough; how the name is compared is left to CountryUtils.
        return CountryUtils.isChina(countryNameEN) || CountryUtils.isHongKong(countryNameEN);
    }
}
