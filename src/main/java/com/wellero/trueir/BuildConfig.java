package com.wellero.trueir;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "app.alrovio.iroaming";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "prodInhouseAssetProdRealLocation";
    public static final String FLAVOR_api = "prod";
    public static final String FLAVOR_assets = "assetProd";
    public static final String FLAVOR_inhouse = "inhouse";
    public static final String FLAVOR_location = "realLocation";
    public static final int VERSION_CODE = 275;
    public static final String VERSION_NAME = "3.7";
    public static final Boolean ENABLE_ACCESS_BLOCKING = true;
    public static final Boolean ENABLE_BYPASS_OTP = false;
    public static final Boolean ENABLE_FAKE_ACCOUNT_TYPE = ENABLE_BYPASS_OTP;
    public static final Boolean ENABLE_FAKE_MSISDN = ENABLE_FAKE_ACCOUNT_TYPE;
    public static final Boolean ENABLE_FAKE_PHONE_TYPE = ENABLE_FAKE_MSISDN;
    public static final Boolean ENABLE_FAKE_SIMTYPE = ENABLE_FAKE_PHONE_TYPE;
    public static final Boolean ENABLE_FAKE_TEMPLATE_TYPE = ENABLE_FAKE_SIMTYPE;
    public static final Boolean EXTERNAL_DB = ENABLE_FAKE_TEMPLATE_TYPE;
    public static final String FAKE_ACCOUNT = null;
    public static final String FAKE_MSISDN = null;
    public static final String FAKE_PHONE_TYPE = null;
    public static final String FAKE_SIMTYPE = null;
    public static final java.lang.Integer FAKE_TEMPLATE_TYPE_ID = null;
    public static final Boolean ENABLE_LOG = EXTERNAL_DB;
    public static final Boolean ENABLE_XLOG = ENABLE_LOG;
    public static final Boolean ENABLE_FAKE_LOCATION = ENABLE_XLOG;
    public static final String FAKE_HNI = null;
    public static final java.lang.Double FAKE_LATITUDE = 0.0;
    public static final java.lang.Double FAKE_LONGITUDE = FAKE_LATITUDE;
    public static final String BASE_URL = "http://roaming-api.example/roaming/rest2/";
    public static final String HELP_URL = "http://roaming-api.example/roaming/rest2/ir_help.json";
    public static final String OTP_URL = "http://roaming-api.example/msisdn_service/rest/";
}
