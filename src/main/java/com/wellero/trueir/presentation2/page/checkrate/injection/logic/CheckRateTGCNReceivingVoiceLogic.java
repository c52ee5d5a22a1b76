/*
 * Builds the receiving-call section of the TGCN voice rate page from a single tariff: a list of
 * per-network price rows plus an SMS remark. The parent voice logic calls createVoiceViewModel,
 * which hands off to createViewModel. That method gathers rows from createVoicePriceList, drops
 * null entries, and returns null when none remain, so the caller leaves the section out. Which
 * China and Hong Kong rows appear depends on the TGCN mode reported by the shared check-rate
 * model. Whether each row gets the tariff's local or other rate depends on where the tariff itself
 * belongs.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection.logic;

import android.content.Context;

import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IIRDatabase;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel.CheckRateNetworkPriceViewModel;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel.CheckRateNetworkViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Receiving-direction counterpart that the TGCN voice page pairs with an outgoing logic;
 * createPrice, createSms and createDisplaySms are called here unqualified.
 */
public class CheckRateTGCNReceivingVoiceLogic extends CheckRateBaseTGCNVoiceLogic {

    public CheckRateTGCNReceivingVoiceLogic(Context context, CheckRateContract2.ICheckRateModel model, IIRDatabase db) {
        super(context, model, db);
    }

    @Override
    protected CheckRateContract2.ICheckRateNetworkViewModel createVoiceViewModel(TariffItem model) {
        return createViewModel(model);
    }

    private CheckRateContract2.ICheckRateNetworkViewModel createViewModel(TariffItem model) {
        List<CheckRateContract2.ICheckRateNetworkPriceViewModel> prices = createVoicePrices(model);
        // An empty list means no network produced a row, so null tells the caller to skip this
        // section rather than show an empty card.
        if (prices != null && prices.size() > 0) {
            CharSequence remark = createRemark(model);
            // The tariff's network support is still stored on the view model, but
            // showNetworkSupport(false) keeps it hidden in this section.
            return new CheckRateNetworkViewModel(model)
                    .title(getString(R.string.check_rate_receiving_call))
                    .networkSupport(model.networkSupport())
                    .showNetworkSupport(false)
                    .remark(remark)
                    .prices(prices)
                    ;
        }
        return null;
    }

    private CharSequence createRemark(TariffItem model) {
        float receiving_sms = model.receiving_sms_float;
        String sms = null;
        // A negative receiving SMS rate leaves sms null, and that null goes to createDisplaySms as
        // is; a rate of zero or more, such as 0.5, is passed to createSms with the receiving
        // label.
        if (receiving_sms >= 0) {
            sms = createSms(getString(R.string.check_rate_receiving), receiving_sms);
        }

        return createDisplaySms(sms);
    }

    private List<CheckRateContract2.ICheckRateNetworkPriceViewModel> createVoicePrices(TariffItem model) {
        checkRateModel();

        List<CheckRateContract2.ICheckRateNetworkPriceViewModel> prices = new ArrayList<>();
        List<CheckRateNetworkPriceViewModel> priceList = createVoicePriceList(model);
        // This loop removes null rows; the Thai row is added in createVoicePriceList without a
        // null check, so it is filtered only here.
        for (int i = 0; i < priceList.size(); i++) {

            CheckRateNetworkPriceViewModel price = priceList.get(i);
            if (price != null) {
                prices.add(price);
            }
        }

        return prices;
    }

    private List<CheckRateNetworkPriceViewModel> createVoicePriceList(TariffItem model) {
        final CheckRateContract2.ICheckRateModel checkRateModel = checkRateModel();

        // The Thai row always goes in first, so it leads the list whatever TGCN mode is active.
        List<CheckRateNetworkPriceViewModel> priceList = new ArrayList<>();

        // TH
        priceList.add(createPrice(model.receivingCallTH_float, R.string.check_rate_tmh_no));

        // HK & CN
        if (checkRateModel.isTGCNAll()) {

            CheckRateNetworkPriceViewModel chinaPrice = null;
            CheckRateNetworkPriceViewModel hongkongPrice = null;

            // For a Chinese tariff the local rate belongs to China and the other rate to Hong
            // Kong; for any other tariff they swap, so a tariff with local 2 and other 5 gives
            // China 5 and Hong Kong 2.
            if (model.isChina()) {
                chinaPrice = createPrice(model.receivingCallLocal_float, R.string.check_rate_china_no);
                hongkongPrice = createPrice(model.receivingCallOther_float, R.string.check_rate_hk_no);
            } else {
                chinaPrice = createPrice(model.receivingCallOther_float, R.string.check_rate_china_no);
                hongkongPrice = createPrice(model.receivingCallLocal_float, R.string.check_rate_hk_no);
            }

            if (chinaPrice != null) {
                priceList.add(chinaPrice);
            }
            if (hongkongPrice != null) {
                priceList.add(hongkongPrice);
            }

        } else if (checkRateModel.isTGCNChina()) {

            CheckRateNetworkPriceViewModel chinaPrice = null;

            // Same local/other swap as the all-networks branch, but only the China row is built.
            if (model.isChina()) {
                chinaPrice = createPrice(model.receivingCallLocal_float, R.string.check_rate_china_no);
            } else {
                chinaPrice = createPrice(model.receivingCallOther_float, R.string.check_rate_china_no);
            }

            if (chinaPrice != null) {
                priceList.add(chinaPrice);
            }

        } else if (checkRateModel.isTGCNHongkong()) {

            CheckRateNetworkPriceViewModel hongkongPrice = null;

            // This branch tests isHongkong rather than isChina, so a Hong Kong tariff puts its
            // local rate in the Hong Kong row.
            if (model.isHongkong()) {
                hongkongPrice = createPrice(model.receivingCallLocal_float, R.string.check_rate_hk_no);
            } else {
                hongkongPrice = createPrice(model.receivingCallOther_float, R.string.check_rate_hk_no);
            }

            if (hongkongPrice != null) {
                priceList.add(hongkongPrice);
            }

        }


        // When none of the three TGCN modes match, the list holds only the Thai entry.
        return priceList;
    }



}
