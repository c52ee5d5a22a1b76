/*
 * Gathers, as string constants, the names of database tables and their columns, plus a few plain
 * values that rows or lookups use. Each table-name constant is followed by the column constants
 * for that table, and within a table every column string shares one short prefix such as T_, TZ_,
 * H_, B_ or P_. Because these are interface fields, every constant is implicitly public, static
 * and final, so any class can read them as IIRDatabaseField.NAME or, by implementing the
 * interface, unqualified.
 */
package com.wellero.trueir.data.db;

/**
 * Declares no methods, only constants; in a class that implements it, a field declared with the
 * same name hides the constant inside that class.
 */
public interface IIRDatabaseField {

    /**
     * TYPE_DATA and TYPE_VOICE are values rather than column names: lowercase, with no table
     * prefix, unlike every column constant further down.
     */
    String TYPE_DATA = "data";

    String TYPE_VOICE = "voice";

    /**
     * Compared with String.equals, "pre" and "post" match only exactly that lowercase spelling, so
     * "Pre" or "POST" would not match.
     */
    String PRE_PAID = "pre";

    String POST_PAID = "post";

    /**
     * Zone values; TARIFF_ZONE and TIMEZONE_ZONING name columns whose contents these strings may
     * be compared against.
     */
    String ZONE_DEFAULT = "default";

    String TARIFF_ZONE_THAI_CHINA = "thai_china";

    /**
     * The two strings differ, but "around_the_world_sim" begins with "around", so a prefix test
     * such as startsWith(AROUND_THE_WORLD) would accept both.
     */
    String AROUND_THE_WORLD = "around";

    String AROUND_THE_WORLD_SIM = "around_the_world_sim";

    /**
     * Upper-casing any of these four values and prefixing SC_ gives the matching SETTING_TMV_H_*
     * column name, for example "tmv_h_pre" becomes "SC_TMV_H_PRE"; nothing here links them, so
     * renaming one side breaks that match.
     */
    String TMV_H_PRE = "tmv_h_pre";

    String TMV_H_POST = "tmv_h_post";

    String TMV_H_2100_PRE = "tmv_h_2100_pre";

    String TMV_H_2100_POST = "tmv_h_2100_post";

    /**
     * Columns of the Tariff table follow, each string starting with T_.
     */
    String TABLE_TARIFF = "Tariff";

    String TARIFF_ID = "T_ID";
    String TARIFF_PLMN_CODE = "T_PLMN_CODE";
    String TARIFF_MCC = "T_MCC";
    String TARIFF_MNC = "T_MNC";
    String TARIFF_HNI = "T_HNI";
    String TARIFF_ZONE = "T_Zoning";
    String TARIFF_COUNTRY_NAME_TH = "T_CountryNameTH";
    String TARIFF_COUNTRY_NAME_EN = "T_CountryNameEN";
    String TARIFF_OPER_TH = "T_OperatorTH";
    String TARIFF_OPER_EN = "T_OperatorEN";
    String TARIFF_ROAMING_CHARGE = "T_DataRoamingCharge";
    String TARIFF_GPRS = "T_DataGPRS";
    String TARIFF_SMS = "T_SMS";
    String TARIFF_CALL_TO_OTHER = "T_CallToOther";
    String TARIFF_CALL_THAI = "T_CallToThai";
    String TARIFF_CALL_LOCAL = "T_CallToLocal";
    String TARIFF_RECEIVING_CALL_OTHER = "T_ReceivingCallOther";
    String TARIFF_RECEIVING_CALL_TH = "T_ReceivingCallTH";
    String TARIFF_RECEIVING_CALL_LOCAL = "T_ReceivingCallLocal";

    /**
     * Carries the T_ prefix like the other Tariff columns, and is the only column constant here
     * whose name mentions the travel SIM table.
     */
    String TARIFF_TRAVEL_SIM_CODE_BUY_PACKAGE = "T_CodeBuyPackage";

    /**
     * Holds the same string as PACKAGE_ID, "P_ID"; a map or lookup keyed by column name sees the
     * two as a single key.
     */
    String TARIFF_PACKAGE_CODE_ID = "P_ID";
    String TARIFF_MIN_CHARGE = "T_MinimumCharge";
    String TARIFF_PACKAGE_AVERAGE = "T_PackageAverage";
    String TARIFF_GROUP_CHARGE_NAME = "T_GroupChargeName";
    String TARIFF_GROUP_CHARGE_DESC = "T_GroupChargeDesc";

    /**
     * Text columns mostly come in TH and EN pairs, one column per language, so a reader picks the
     * constant by the current language.
     */
    String TARIFF_PACKAGE_TITLE_TH = "T_PackageTitleTH";
    String TARIFF_PACKAGE_TITLE_EN = "T_PackageTitleEN";
    String TARIFF_PACKAGE_DESC = "T_PackageDesc";
    String TARIFF_REMARK = "T_Remark";
    String TARIFF_PACKAGE_CODE = "T_PackageCode";
    String TARIFF_PACKAGE_PRICE = "T_PackagePrice";
    String TARIFF_BUY_FUTURE = "T_BuyFuture";
    String TARIFF_RECOMMEND_STATUS = "T_RecommendStatus";
    String TARIFF_RECOMMEND_TXT = "T_RecommendText";

    String TARIFF_NETWORK_SUPPORT_TH = "T_NetworkSupportTH";
    String TARIFF_NETWORK_SUPPORT_EN = "T_NetworkSupportEN";

    String TARIFF_SIMTYPE = "T_SimType";
    String TARIFF_SIM_AROUND = "T_SimAroundTheWorld";
    String TARIFF_COUNTRY_CODE = "T_CountryCode";

    String TARIFF_RECEIVE_CALL = "T_ReceivingCall";
    String TARIFF_RECEIVE_SMS = "T_ReceivingSMS";
    String TARIFF_KEYWORD = "T_Keyword";
    String TARIFF_AVAILABLE_EN = "T_AvailableOnEN";
    String TARIFF_AVAILABLE_TH = "T_AvailableOnTH";
    String TARIFF_FLAT_RATE_UNIT_EN = "T_FlatRateUnitEN";
    String TARIFF_FLAT_RATE_UNIT_TH = "T_FlatRateUnitTH";
    String TARIFF_FLAT_RATE_PRICE = "T_FlatRatePrice";
    String TARIFF_FLAT_RATE_GROUP = "T_FlatRateGroup";

    /**
     * T_URL and T_Website are separate columns, so a link can be stored in either.
     */
    String TARIFF_URL = "T_URL";
    String TARIFF_WEB = "T_Website";
    String TARIFF_HANDSET_DISPLAY = "T_HandsetDisplay";
    String TARIFF_ENDING_SALE_PERIOD = "T_EndingSalePeriod";
    String TARIFF_SPECIAL_RATE_TITLE_TH = "T_SpecialRatePromotionTitleTH";
    String TARIFF_SPECIAL_RATE_TITLE_EN = "T_SpecialRatePromotionTitleEN";
    String TARIFF_SPECIAL_RATE_PRICE = "T_SpecialRatePromotionPrice";
    String TARIFF_ROAMING_RATE_TITLE_TH = "T_DataRoamingFlatRateTitleTH";
    String TARIFF_ROAMING_RATE_TITLE_EN = "T_DataRoamingFlatRateTitleEN";
    String TARIFF_ROAMING_RATE_PRICE = "T_DataRoamingFlatRatePrice";
    String TARIFF_VOICE_TOPPING_PACKAGE_TITLE_TH = "T_VoiceToppingPackageTitleTH";
    String TARIFF_VOICE_TOPPING_PACKAGE_TITLE_EN = "T_VoiceToppingPackageTitleEN";
    String TARIFF_VOICE_TOPPING_PACKAGE_FLAG = "T_VoiceToppingPackageFlag";
    String TARIFF_VOICE_TOPPING_PACKAGE_START = "T_VoiceToppingPackageStart";
    String TARIFF_VOICE_SYSTEM_CODE = "T_VoiceSystemCode";
    String TARIFF_UNLIMIT_ROAMINGING_PACKAGE_FLAG = "T_UnlimitedDataRoamingPackageFlag";
    String TARIFF_DATA_SYSTEM_CODE = "T_DataSystemCode";
    String TARIFF_ORDER_INDEX = "T_OrderIndex";
    String TARIFF_PACKAGE_TRANSACTION_ID = "T_TransactionID";
    /**
     * Each table that tracks changes names that column <prefix>_UpdatedDate, as here and in
     * Timezone, Country, DataVersion, Package and AppInfo.
     */
    String TARIFF_UDATE = "T_UpdatedDate";

    /**
     * No constants with a prefix of its own are declared for this table; of its likely columns,
     * only TARIFF_TRAVEL_SIM_CODE_BUY_PACKAGE names it.
     */
    String TABLE_TARIFF_TRAVEL_SIM = "TariffTravelSim";

    /**
     * Timezone columns carry the TZ_ prefix.
     */
    String TABLE_TIMEZONE = "Timezone";
    String TIMEZONE_ID = "TZ_ID";
    String TIMEZONE_CITY_NAME_TH = "TZ_CityNameTH";
    String TIMEZONE_CITY_NAME_EN = "TZ_CityNameEN";
    /**
     * Constant names here do not mirror the stored strings: TIMEZONE_COUNTRY_NAME_TH holds
     * "TZ_CountryNameTariffTH", and the REF pair below holds "Ref" names.
     */
    String TIMEZONE_COUNTRY_NAME_TH = "TZ_CountryNameTariffTH";
    String TIMEZONE_COUNTRY_NAME_EN = "TZ_CountryNameTariffEN";
    String TIMEZONE_COUNTRY_NAME_REF_TH = "TZ_CountryNameRefTH";
    String TIMEZONE_COUNTRY_NAME_REF_EN = "TZ_CountryNameRefEN";
    String TIMEZONE_TIMEZONE = "TZ_Timezone";
    String TIMEZONE_IS_CAPITAL = "TZ_IsCapital";
    String TIMEZONE_ZONING = "TZ_Zoning";
    String TIMEZONE_UDATE = "TZ_UpdatedDate";

    /**
     * The Help table has four columns: an id, a section, a title and the detail text.
     */
    String TABLE_HELP = "Help";
    String HELP_ID = "H_ID";
    String HELP_SECTION = "H_Section";
    String HELP_TITLE = "H_Title";
    String HELP_DETAIL = "H_Detail";

    /**
     * B_Platform and B_SimType are separate columns, so one banner row carries both values.
     */
    String TABLE_BANNER = "Banner";
    String BANNER_ID = "B_ID";
    String BANNER_IMG = "B_Image";
    String BANNER_LINK = "B_Link";
    String BANNER_PLATFORM = "B_Platform";
    String BANNER_TYPE = "B_Type";
    String BANNER_SIM_TYPE = "B_SimType";

    /**
     * No id column is declared for Menu; M_IsIOS and M_IsAndroid are separate per-platform
     * columns.
     */
    String TABLE_MENU = "Menu";
    String MENU_MENU_ACTION = "M_MenuAction";
    String MENU_MENU_PARAM = "M_MenuParam";
    String MENU_IS_IOS = "M_IsIOS";
    String MENU_IS_ANDROID = "M_IsAndroid";
    String MENU_MENU_ORDER = "M_MenuOrder";
    String MENU_MENU_STATUS = "M_MenuStatus";
    String MENU_TITLE = "M_Title";
    String MENU_TITLE_EN = "M_TitleEN";
    String MENU_DESCRIPTION = "M_Description";
    String MENU_DESCRIPTION_EN = "M_DescriptionEN";

    /**
     * Notification is the only table whose constant names keep the column prefix, N_, exactly as
     * the stored strings do.
     */
    String TABLE_NOTIFICATION = "Notification";
    String N_NOTIFICATION_ID = "N_NotificationID";
    String N_TEXT_01 = "N_Text01";
    String N_TEXT_02 = "N_Text02";
    String N_TEXT_03 = "N_Text03";
    String N_EVENT_TYPE = "N_EventType";
    String N_COUNTRY_NAME_TH = "N_CountryNameTH";
    String N_COUNTRY_NAME_EN = "N_CountryNameEN";
    String N_TYPE = "N_Type";
    String N_HNI = "N_HNI";
    String N_URL = "N_URL";
    String N_TIMEZONE = "N_Timezone";
    String N_AMOUNT = "N_Amount";
    String N_ACTION_TIME = "N_ActionTime";
    String N_FLAG_READ_PUSH = "N_FlagReadPush";
    String N_EVENT_BEGIN_TIME = "N_EventBeginTime";
    String N_SYSTEM_ID = "N_SystemID";
    String N_OPERATOR_NAME_TH = "N_OperatorNameTH";
    String N_OPERATOR_NAME_EN = "N_OperatorNameEN";
    String N_BILL_SHOCK_STATUS = "N_BillShockStatus";
    String N_HANDSET_DISPLAY = "N_HandsetDisplay";
    String N_NON_FLAT_RATE_ONLY = "N_NonFlatRateOnly";
    String N_IS_TEMP_RECORD = "N_IsTempRecord";

    /**
     * AppInfo keeps both a created and an updated date, AI_CreatedDate and AI_UpdatedDate.
     */
    String TABLE_APP_INFO = "AppInfo";

    String APP_INFO_ID = "AI_ID";
    String APP_INFO_CDATE = "AI_CreatedDate";
    String APP_INFO_UDATE = "AI_UpdatedDate";
    String APP_INFO_TITLE_TH = "AI_TitleTH";
    String APP_INFO_TITLE_EN = "AI_TitleEN";
    String APP_INFO_DESC_TH = "AI_DescriptionTH";
    String APP_INFO_DESC_EN = "AI_DescriptionEN";
    String APP_INFO_ACTION = "AI_Action";
    String APP_INFO_PARAM = "AI_Param";
    String APP_INFO_TYPE = "AI_Type";
    String APP_INFO_SIM_TYPE = "AI_SimType";

    /**
     * DataVersion rows pair a DV_Type and a DV_TableName with a DV_Version and an update date.
     */
    String TABLE_DATA_VERSION = "DataVersion";

    String DATA_VERSION_TYPE = "DV_Type";
    String DATA_VERSION_VERSION = "DV_Version";
    String DATA_VERSION_UDATE = "DV_UpdatedDate";
    /**
     * The constant is DATA_VERSION_NAME, but the column string is "DV_TableName".
     */
    String DATA_VERSION_NAME = "DV_TableName";

    /**
     * VersionControlFile has two columns, VCF_VersionID and VCF_Version.
     */
    String TABLE_VERSION_CONTROL_FILE = "VersionControlFile";
    String VCF_VERSION_ID = "VCF_VersionID";
    String VCF_VERSION = "VCF_Version";

    /**
     * Country columns carry the C_ prefix and include both the two-letter-style C_ISO and
     * C_ISO_ALPHA_3.
     */
    String TABLE_COUNTRY = "Country";

    String COUNTRY_ID = "C_ID";
    String COUNTRY_KEYWORD = "C_Keyword";
    String COUNTRY_ISO = "C_ISO";
    String COUNTRY_ISO_ALPHA_3 = "C_ISO_ALPHA_3";
    String COUNTRY_NAME_TH = "C_CountryNameTH";
    String COUNTRY_NAME_EN = "C_CountryNameEN";
    String COUNTRY_MCC = "C_MCC";
    String COUNTRY_MNC = "C_MNC";
    String COUNTRY_CODE = "C_CountryCode";
    String COUNTRY_UDATE = "C_UpdatedDate";

    /**
     * Package columns carry the P_ prefix; many come as postpaid and prepaid pairs with the same
     * meaning.
     */
    String TABLE_PACKAGE = "Package";

    String PACKAGE_ID = "P_ID";
    String PACKAGE_SYSTEM_CODE = "P_SystemCode";
    String PACKAGE_TYPE = "P_Type";
    String PACKAGE_NAME_TH = "P_NameTH";
    String PACKAGE_NAME_EN = "P_NameEN";
    String PACKAGE_START_DATE = "P_StartDate";
    String PACKAGE_END_DATE = "P_EndDate";
    String PACKAGE_USSD = "P_USSD";
    String PACKAGE_ZONING = "P_Zoning";
    String PACKAGE_VALIDATE = "P_ValidityDays";
    String PACKAGE_POST_NORMAL_AVG = "P_PostpaidNormalAverage";
    String PACKAGE_PRE_NORMAL_AVG = "P_PrepaidNormalAverage";
    String PACKAGE_POST_NORMAL_PRICE = "P_PostpaidNormalPrice";
    String PACKAGE_PRE_AROUND_AVG = "P_PrepaidAroundTheWorldAverage";
    String PACKAGE_PRE_AROUND_PRICE = "P_PrepaidAroundTheWorldPrice";
    String PACKAGE_PRE_NORMAL_PRICE = "P_PrepaidNormalPrice";
    String PACKAGE_KEYWORD = "P_Keyword";
    String PACKAGE_POSTPAID_STATUS = "P_PostpaidPackageStatus";
    String PACKAGE_PREPAID_STATUS = "P_PrepaidPackageStatus";
    String PACKAGE_POSTPAID_REMARK_TH = "P_PostpaidPackageRemarkTh";
    String PACKAGE_PREPAID_REMARK_TH = "P_PrepaidPackageRemarkTh";
    String PACKAGE_POSTPAID_REMARK_EN = "P_PostpaidPackageRemarkEn";
    String PACKAGE_PREPAID_REMARK_EN = "P_PrepaidPackageRemarkEn";
    String PACKAGE_GROUP_DATA = "P_GroupData";
    String PACKAGE_CODE_CHECK_BALANCE = "P_CodeCheckBalance";
    String PACKAGE_CODE_BY_PACKAGE_POSTPAID = "P_CodeBuyPackagePostpaid";
    /**
     * Unlike its postpaid partner, which ends in "Postpaid", the prepaid column string is plain
     * "P_CodeBuyPackage" without a suffix.
     */
    String PACKAGE_CODE_BY_PACKAGE_PREPAID = "P_CodeBuyPackage";
    String PACKAGE_PREPAID_GROUP = "P_PrepaidPackageGroup";
    String PACKAGE_POSTPAID_GROUP = "P_PostpaidPackageGroup";
    String PACKAGE_PACKAGE_TYPE = "P_PackageType";
    /**
     * Account categories I, B and C each have one column for postpaid and one for prepaid, six
     * columns in all.
     */
    String PACKAGE_POSTPAID_ACCOUNT_CATEGORY_I = "P_PostpaidAccountCategoryI";
    String PACKAGE_POSTPAID_ACCOUNT_CATEGORY_B = "P_PostpaidAccountCategoryB";
    String PACKAGE_POSTPAID_ACCOUNT_CATEGORY_C = "P_PostpaidAccountCategoryC";
    String PACKAGE_PREPAID_ACCOUNT_CATEGORY_I = "P_PrepaidAccountCategoryI";
    String PACKAGE_PREPAID_ACCOUNT_CATEGORY_B = "P_PrepaidAccountCategoryB";
    String PACKAGE_PREPAID_ACCOUNT_CATEGORY_C = "P_PrepaidAccountCategoryC";
    String PACKAGE_ORDER = "P_Order";
    String PACKAGE_IS_DEFAULT = "P_IsDefault";
    String PACKAGE_UDATE = "P_UpdatedDate";

    /**
     * SettingConfig columns carry the SC_ prefix and hold the SETTING_TMV_H_* names that match the
     * TMV_H_* values.
     */
    String TABLE_SETTING = "SettingConfig";

    String SETTING_ID = "SC_ID";
    String SETTING_DISPLAY_NAME = "SC_DisplayName";
    String SETTING_STATUS = "SC_Status";
    String SETTING_ACTION = "SC_Action";
    String SETTING_TMV_H_PRE = "SC_TMV_H_PRE";
    String SETTING_TMV_H_PRE_NEW_IR_READY = "SC_TMV_H_PRE_NEW_IR_READY";
    String SETTING_TMV_H_POST = "SC_TMV_H_POST";
    String SETTING_TMV_H_2100_PRE = "SC_TMV_H_2100_PRE";
    String SETTING_TMV_H_2100_PRE_NEW_IR_READY = "SC_TMV_H_2100_PRE_NEW_IR_READY";
    String SETTING_TMV_H_2100_POST = "SC_TMV_H_2100_POST";

    /**
     * SimType columns carry the ST_ prefix, with TH and EN display names.
     */
    String TABLE_SIMTYPE = "SimType";
    String SIMTYPE_ID = "ST_ID";
    String SIMTYPE_SIMTYPE = "ST_SimType";
    String SIMTYPE_GROUP_SIM = "ST_GroupSim";
    String SIMTYPE_DISPLAY_NAME_TH = "ST_DisplayNameTH";
    String SIMTYPE_DISPLAY_NAME_EN = "ST_DisplayNameEN";

    /**
     * SetPackageCountry columns carry the SPC_ prefix, with one column for postpaid and one for
     * prepaid buy-package codes.
     */
    String TABLE_SET_PACKAGE_COUNTRY = "SetPackageCountry";
    String SPC_TYPE = "SPC_Type";
    String SPC_COUNTRY_ID = "SPC_CountryID";
    String SPC_COUNTRY_NAME_EN = "SPC_CountryNameEN";
    String SPC_CODE_BUY_PACKAGE_POSTPAID = "SPC_CodeBuyPackagePostpaid";
    String SPC_CODE_BUY_PACKAGE_PREPAID = "SPC_CodeBuyPackagePrepaid";

}
