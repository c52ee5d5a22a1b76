/*
 * Builds the outgoing-call row for one voice tariff, titled as an outgoing call with network
 * support hidden. Tariffs covered by the SIM's TGCN product get up to three prices titled by their
 * position; other tariffs get only the untitled local price. The SMS rate, when present, becomes
 * an HTML remark, and a tariff with no usable price yields no row.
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

public class CheckRateTGCNOutGoingVoiceLogic extends CheckRateBaseTGCNVoiceLogic {

    public CheckRateTGCNOutGoingVoiceLogic(Context context, CheckRateContract2.ICheckRateModel checkRateModel, IIRDatabase irDatabase) {
        super(context, checkRateModel, irDatabase);
    }

    @Override
    protected CheckRateContract2.ICheckRateNetworkViewModel createVoiceViewModel(TariffItem tariffItem) {
        return createViewModel(tariffItem);
    }

    //<editor-fold desc="ViewModel">
    private CheckRateContract2.ICheckRateNetworkViewModel createViewModel(TariffItem tariffItem) {
        List<CheckRateContract2.ICheckRateNetworkPriceViewModel> prices = createVoicePrices(tariffItem);
        // No prices means no row, which lets the caller skip this tariff.
        if (prices == null || prices.size() <= 0) return null;

        CharSequence remark = createRemark(tariffItem);
        return new CheckRateNetworkViewModel(tariffItem)
                .title(getString(R.string.check_rate_outgoing_call))
                .networkSupport(tariffItem.networkSupport())
                .showNetworkSupport(false)
                .remark(remark)
                .prices(prices);
    }

    //<editor-fold desc="Prices">
    private List<CheckRateContract2.ICheckRateNetworkPriceViewModel> createVoicePrices(TariffItem tariffItem) {
        CheckRateContract2.ICheckRateModel checkRateModel = checkRateModel();
        List<CheckRateContract2.ICheckRateNetworkPriceViewModel> voicePriceViewModels = new ArrayList<>();

        // The tariff counts as TGCN when isTGCNAll is true, or isTGCNChina holds for a China
        // tariff, or isTGCNHongkong holds for a Hong Kong tariff.
        boolean isTgcnProduct = checkRateModel.isTGCNAll() || ((checkRateModel.isTGCNChina() && tariffItem.isChina()) || (checkRateModel.isTGCNHongkong() && tariffItem.isHongkong()));
        if (!isTgcnProduct) {
            CheckRateNetworkPriceViewModel price_call_to_local = createPrice(tariffItem.call_to_local_float, 0);
            if (price_call_to_local != null) {
                voicePriceViewModels.add(price_call_to_local);
            }
        } else {
            List<CheckRateNetworkPriceViewModel> prices = createVoicePriceFull(tariffItem);
            // The index i says which price this is, because createVoicePriceFull keeps null
            // entries in place; dropping nulls there would shift the titles. Index 0 is the local
            // price, titled for Hong Kong on a Hong Kong tariff and for China otherwise.
            for (int i = 0; i < prices.size(); i++) {
                CheckRateNetworkPriceViewModel price = prices.get(i);
                if (price != null) {
                    int titleId;
                    switch (i) {
                        case 0:
                            titleId = tariffItem.isHongkong() ? R.string.check_rate_to_hk : R.string.check_rate_to_china;
                            break;
                        case 1:
                            titleId = R.string.check_rate_to_thai;
                            break;
                        case 2:
                        default:
                            titleId = R.string.check_rate_to_others;
                            break;
                    }
                    price.title(getString(titleId));
                    voicePriceViewModels.add(price);
                }
            }
        }

        return voicePriceViewModels;
    }

    private List<CheckRateNetworkPriceViewModel> createVoicePriceFull(TariffItem tariffItem) {
        List<CheckRateNetworkPriceViewModel> prices = new ArrayList<>();
        // The order is fixed as local, call_to_th, then callToOther, and negative prices stay as
        // null placeholders.
        prices.add(createPrice(tariffItem.call_to_local_float, 0));
        prices.add(createPrice(tariffItem.call_to_th_float, 0));
        prices.add(createPrice(tariffItem.callToOther_float, 0));
        return prices;
    }
    //</editor-fold>

    //<editor-fold desc="Remark">
    private CharSequence createRemark(TariffItem tariffItem) {
        String display = null;
        // A negative SMS rate leaves display null, so createDisplaySms returns null and the row
        // has no remark.
        if (tariffItem.sms_float >= 0) {
            display = createSms(getString(R.string.check_rate_sending), tariffItem.sms_float);
        }

        return createDisplaySms(display);
    }
    //</editor-fold>

    //</editor-fold>
}
