package com.wellero.trueir.components.banner;

/**
 * What IRBannerView shows under its slider. The name of USAGE_VOICE is also the banner group
 * (Banner.B_Type, compared in lower case) of the usage page.
 */
public enum BannerMode {
    INFO,
    IMAGE,
    OPERATOR,
    SIMTYPE,
    RATE,
    LOCATION,
    USAGE_VOICE
}
