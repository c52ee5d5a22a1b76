/*
 * Typed read-only view over tariff fields held by the DataHolder base and keyed by the T_ names in
 * KEYS. Each accessor calls getString with one fixed key and returns the result unparsed.
 * Language-aware accessors come in pairs: the no-argument form reads the current language from
 * LanguageManager and delegates to the int overload, which picks the EN or TH key. The is* methods
 * turn flag strings into booleans by exact match.
 */
package com.wellero.trueir.presentation2.model.impl;

import com.cyneno.android.tool.data.IDataHolder;
import com.cyneno.android.tool.data.holder.DataHolder;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.presentation2.model.ITariffModel;

public class TariffModel extends DataHolder implements ITariffModel {
    /**
     * Column names handed to the DataHolder base at construction; every accessor below reads one
     * of these keys by its literal string, so renaming an entry here also means changing the
     * matching getString call.
     */
    private static final String[] KEYS = {
            "T_ID",
            "T_SimType",
            "T_SimAroundTheWorld",
            "T_CountryCode",
            "T_CountryNameEN",
            "T_CountryNameTH",
            "T_HandsetDisplay",
            "T_OperatorEN",
            "T_OperatorTH",
            "T_CallToThai",
            "T_CallToLocal",
            "T_ReceivingCall",
            "T_DataGPRS",
            "T_MinimumCharge",
            "T_SMS",
            "T_DataRoamingCharge",
            "T_ReceivingSMS",

            "P_ID",
            "T_PackageCode",
            "T_PackageTitleEN",
            "T_PackageTitleTH",
            "T_PackageDesc",
            "T_PackagePrice",
            "T_PackageAverage",

            "T_DataRoamingFlatRateTitleEN",
            "T_DataRoamingFlatRateTitleTH",
            "T_DataRoamingFlatRatePrice",

            "T_SpecialRatePromotionTitleEN",
            "T_SpecialRatePromotionTitleTH",
            "T_SpecialRatePromotionPrice",

            "T_VoiceToppingPackageFlag",
            "T_VoiceToppingPackageStart",
            "T_VoiceToppingPackageTitleEN",
            "T_VoiceToppingPackageTitleTH",

            "T_UnlimitedDataRoamingPackageFlag",

            "T_BuyFuture",
            "T_VoiceSystemCode",
            "T_DataSystemCode",
            "T_EndingSalePeriod",
            "T_RecommendStatus",
            "T_RecommendText",
            "T_OrderIndex",
            "T_URL",

            "T_AvailableOnEN",
            "T_AvailableOnTH",

            "T_HNI",
            "T_MCC",
            "T_MNC",
            "T_PLMN_CODE",

            "T_FlatRateGroup",
            "T_FlatRatePrice",
            "T_Zoning",
            "thai_china",

            "T_Remark",
            "T_Website",
            "T_UpdatedDate",

            "T_TransactionID",

            "T_NetworkSupportEN",
            "T_NetworkSupportTH",

            "T_FlatRateUnitEN",
            "T_FlatRateUnitTH",

            "T_CallToOther",
            "T_ReceivingCallTH",
            "T_ReceivingCallLocal",
            "T_ReceivingCallOther",
            "T_Keyword",
    };

    /**
     * Takes no arguments; every instance passes an empty string and the same KEYS array to the
     * DataHolder constructor.
     */
    public TariffModel() {
        super("", KEYS);
    }

    @Override
    public String id() {
        return getString("T_ID");
    }

    @Override
    public String simType() {
        return getString("T_SimType");
    }

    @Override
    public String aroundTheWorld() {
        return getString("T_SimAroundTheWorld");
    }

    @Override
    public String countryCode() {
        return getString("T_CountryCode");
    }

    @Override
    public String countryName() {
        // The language is resolved on each call, so the name follows a language switch without
        // rebuilding the model; the int overload then chooses the column.
        int language = LanguageManager.getInstance().getCurrentLanguage();
        return countryName(language);
    }

    @Override
    public String countryNameEn() {
        // Fixed to language 0, which the overload maps to T_CountryNameEN whatever the current
        // setting is.
        return countryName(0);
    }

    @Override
    public String countryName(int language) {
        // Only 0 selects the EN column; every other value, including unexpected ones such as 2 or
        // -1, falls through to T_CountryNameTH.
        if (language == 0) {
            return getString("T_CountryNameEN");
        }
        return getString("T_CountryNameTH");
    }

    @Override
    public String handsetDisplay() {
        return getString("T_HandsetDisplay");
    }

    @Override
    public String operator() {
        // Same pattern as countryName(): the current language is resolved per call, then the
        // overload picks T_OperatorEN for 0 and T_OperatorTH otherwise.
        int language = LanguageManager.getInstance().getCurrentLanguage();
        return operator(language);
    }

    @Override
    public String operator(int language) {
        if (language == 0) {
            return getString("T_OperatorEN");
        }
        return getString("T_OperatorTH");
    }

    @Override
    public String callToTH() {
        return getString("T_CallToThai");
    }

    @Override
    public String callToLocal() {
        return getString("T_CallToLocal");
    }

    @Override
    public String receivingCall() {
        return getString("T_ReceivingCall");
    }

    @Override
    public String dataGPRS() {
        return getString("T_DataGPRS");
    }

    @Override
    public String minimumCharged() {
        return getString("T_MinimumCharge");
    }

    @Override
    public String sms() {
        return getString("T_SMS");
    }

    @Override
    public String dataRoamingCharge() {
        return getString("T_DataRoamingCharge");
    }

    @Override
    public String receivingSMS() {
        return getString("T_ReceivingSMS");
    }

    @Override
    public String dataRoamingFlatRateTitle() {
        // The language is resolved per call; 0 gives the EN flat-rate title and any other value
        // gives the TH one.
        int language = LanguageManager.getInstance().getCurrentLanguage();
        return dataRoamingFlatRateTitle(language);
    }

    @Override
    public String dataRoamingFlatRateTitle(int language) {
        if (language == 0) {
            return getString("T_DataRoamingFlatRateTitleEN");
        }
        return getString("T_DataRoamingFlatRateTitleTH");
    }

    @Override
    public String dataRoamingFlatRatePrice() {
        return getString("T_DataRoamingFlatRatePrice");
    }

    @Override
    public String specialRatePromotionTitle() {
        // The language is resolved per call; 0 gives the EN promotion title and any other value
        // gives the TH one.
        int language = LanguageManager.getInstance().getCurrentLanguage();
        return specialRatePromotionTitle(language);
    }

    @Override
    public String specialRatePromotionTitle(int language) {
        if (language == 0) {
            return getString("T_SpecialRatePromotionTitleEN");
        }
        return getString("T_SpecialRatePromotionTitleTH");
    }

    @Override
    public String specialRatePromotionPrice() {
        return getString("T_SpecialRatePromotionPrice");
    }

    @Override
    public String voiceToppingPackageStart() {
        return getString("T_VoiceToppingPackageStart");
    }

    @Override
    public String voiceToppingPackageTitle() {
        // The language is resolved per call; 0 gives the EN topping title and any other value
        // gives the TH one.
        int language = LanguageManager.getInstance().getCurrentLanguage();
        return voiceToppingPackageTitle(language);
    }

    @Override
    public String voiceToppingPackageTitle(int language) {
        if (language == 0) {
            return getString("T_VoiceToppingPackageTitleEN");
        }
        return getString("T_VoiceToppingPackageTitleTH");
    }

    @Override
    public String voiceToppingPackageFlag() {
        return getString("T_VoiceToppingPackageFlag");
    }

    @Override
    public String unlimitedDataRoamingPackageFlag() {
        return getString("T_UnlimitedDataRoamingPackageFlag");
    }

    @Override
    public String recommend() {
        return getString("T_RecommendStatus");
    }

    @Override
    public String recommendText() {
        return getString("T_RecommendText");
    }

    @Override
    public String order() {
        return getString("T_OrderIndex");
    }

    @Override
    public String url() {
        return getString("T_URL");
    }

    @Override
    public String availableOn() {
        // The language is resolved per call; 0 reads T_AvailableOnEN and any other value reads
        // T_AvailableOnTH.
        int language = LanguageManager.getInstance().getCurrentLanguage();
        return availableOn(language);
    }

    @Override
    public String availableOn(int language) {
        if (language == 0) {
            return getString("T_AvailableOnEN");
        }
        return getString("T_AvailableOnTH");
    }

    @Override
    public String hni() {
        return getString("T_HNI");
    }

    @Override
    public String mcc() {
        return getString("T_MCC");
    }

    @Override
    public String mnc() {
        return getString("T_MNC");
    }

    @Override
    public String plmnCode() {
        return getString("T_PLMN_CODE");
    }

    @Override
    public String flatRateGroup() {
        return getString("T_FlatRateGroup");
    }

    @Override
    public String flatRate() {
        return getString("T_FlatRatePrice");
    }

    @Override
    public String zoning() {
        return getString("T_Zoning");
    }

    @Override
    public String remark() {
        return getString("T_Remark");
    }

    @Override
    public String website() {
        return getString("T_Website");
    }

    @Override
    public String updated() {
        // Returns the update stamp as the stored string with no date parsing, unlike
        // CountryModel.updateDate, so callers that need milliseconds have to parse it themselves.
        return getString("T_UpdatedDate");
    }

    @Override
    public String buyFuture() {
        return getString("T_BuyFuture");
    }

    @Override
    public String dataSystemCode() {
        return getString("T_DataSystemCode");
    }

    @Override
    public String voiceSystemCode() {
        return getString("T_VoiceSystemCode");
    }

    @Override
    public boolean isAroundTheWorld() {
        // Exact, case-sensitive match on the literal "yes": "Yes", "YES" or "1" all give false,
        // and a null value also gives false because equals is called on the literal.
        return "yes".equals(aroundTheWorld());
    }

    @Override
    public boolean isCanBuyFuture() {
        // True only when T_BuyFuture is exactly "1"; "0", "true", an empty string or null all read
        // as false.
        return "1".equals(buyFuture());
    }

    @Override
    public boolean isReceiveSMS() {
        // Applies the same exact "1" test to T_ReceivingSMS through receivingSMS().
        return "1".equals(receivingSMS());
    }

    @Override
    public boolean isRecommend() {
        // Tests T_RecommendStatus through recommend(), not T_RecommendText; only the string "1"
        // counts as recommended.
        return "1".equals(recommend());
    }

    @Override
    public DataHolder initDataHolder() {
        // Returns a new TariffModel built with the same KEYS instead of this instance, so each
        // caller gets a separate holder.
        return new TariffModel();
    }

    @Override
    public IDataHolder getChildHolderByTag(String s) {
        // Returns null for every tag, so this holder exposes no nested child holders.
        return null;
    }
}
