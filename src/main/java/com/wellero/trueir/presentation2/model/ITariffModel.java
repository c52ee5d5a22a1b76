/*
 * Tariff record contract extending IUsageCountryModel. It holds rate and package fields, mostly as
 * raw strings, plus a few boolean conveniences such as isRecommend and isAroundTheWorld that stand
 * beside their string counterparts. countryName and mcc are redeclared as overrides of the parent
 * interface.
 */
package com.wellero.trueir.presentation2.model;

import com.wellero.trueir.presentation.models.usage.view.IUsageCountryModel;

public interface ITariffModel extends IUsageCountryModel {

    boolean isRecommend();

    boolean isCanBuyFuture();

    boolean isReceiveSMS();

    String id();

    String zoning();

    @Override
    String countryName();

    /**
     * The int-parameter overloads here and on operator, availableOn and the package titles pick a
     * language-specific variant of the same field; the no-argument forms take no language.
     */
    String countryName(int language);

    String countryCode();

    String operator();

    String operator(int language);

    @Override
    String mcc();

    String mnc();

    String plmnCode();

    String hni();

    String order();

    String receivingCall();

    String receivingSMS();

    String callToLocal();

    String callToTH();

    String sms();

    String dataGPRS();

    String handsetDisplay();

    String recommend();

    String recommendText();

    String availableOn();

    String availableOn(int language);

    String aroundTheWorld();

    String buyFuture();

    boolean isAroundTheWorld();

    String remark();

    String minimumCharged();

    String updated();

    String simType();

    String flatRate();

    String flatRateGroup();

    String dataSystemCode();

    String voiceSystemCode();

    String voiceToppingPackageFlag();

    String voiceToppingPackageTitle();

    String voiceToppingPackageTitle(int language);

    String voiceToppingPackageStart();

    String specialRatePromotionPrice();

    String specialRatePromotionTitle();

    String specialRatePromotionTitle(int language);

    String dataRoamingFlatRateTitle();

    String dataRoamingFlatRateTitle(int language);

    String dataRoamingFlatRatePrice();

    String dataRoamingCharge();

    String unlimitedDataRoamingPackageFlag();

    String website();

    String url();
}
