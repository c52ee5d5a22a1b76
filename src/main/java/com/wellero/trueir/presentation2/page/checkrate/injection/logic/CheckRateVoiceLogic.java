/*
 * Builds the general voice rate page: one network list holding a card per tariff, each with
 * outgoing and receiving call prices and an HTML remark listing SMS rates.
 * createOperatorListViewModel is the override entry point and wraps createNetworkListViewModel.
 * That method loops over every tariff and calls createNetworkViewModel, which uses
 * createNetworkPrices for the rows. A tariff with neither call rate produces a null card. When the
 * shared check-rate model reports TGCN, a fixed TGCN remark is placed before each card's SMS line.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection.logic;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.wellero.trueir.R;
import com.wellero.trueir.data.PackageType;
import com.wellero.trueir.data.db.IIRDatabase;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation.view.usages.UsageUtil;
import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel.CheckRateNetworkListViewModel;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel.CheckRateNetworkPriceViewModel;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel.CheckRateNetworkViewModel;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel.CheckRateViewModel;

import java.util.ArrayList;
import java.util.List;

public class CheckRateVoiceLogic extends CheckRateLogic {

    public CheckRateVoiceLogic(Context context, CheckRateContract2.ICheckRateModel checkRateModel, IIRDatabase database) {
        super(context, checkRateModel, database);
    }

    @Override
    protected CheckRateContract2.ICheckRateViewModel createTitle() {
        return initTitle(R.string.check_rate_voice);
    }

    @Override
    protected PackageType getPackageType() {
        return PackageType.Voice;
    }

    @Override
    protected List<CheckRateContract2.ICheckRateViewModel> createOperatorListViewModel(List<TariffItem> models) {

        List<CheckRateContract2.ICheckRateViewModel> viewModels = new ArrayList<>();

        viewModels.add(
                CheckRateViewModel.createNetworkList()
                        .value(createNetworkListViewModel(models))
        );

        return viewModels;
    }

    private CheckRateContract2.ICheckRateNetworkListViewModel createNetworkListViewModel(List<TariffItem> models) {
        CheckRateNetworkListViewModel vm = new CheckRateNetworkListViewModel();
        if (models != null && models.size() > 0) {
            // Each tariff gets its own entry in list order, and the result of
            // createNetworkViewModel is added as is, null included.
            for (TariffItem model : models) {
                vm.add(createNetworkViewModel(model));
            }
        }
        return vm;
    }

    private CheckRateContract2.ICheckRateNetworkViewModel createNetworkViewModel(TariffItem model) {
        List<CheckRateContract2.ICheckRateNetworkPriceViewModel> prices = createNetworkPrices(model);

        float sendingSms = model.sms_float;
        float receivingSms = model.receiving_sms_float;

        // remark holds only the TGCN note; the SMS text is built separately and joined to it
        // below.
        String remark = null;

        if (checkRateModel().isTGCN()) {
            remark = getString(R.string.check_rate_tgcn_remark);
        }

        String receivingSmsDisplay = getString(R.string.check_rate_receiving) + " ";
        String smsSending = getString(R.string.check_rate_sending) + " ";
        String smsUnit = " " + getString(R.string.check_rate_thb_per_sms_unit);
        String smsDisplay = "<b>" + getString(R.string.check_rate_sms) + " : </b>";

        // Each SMS rate shows in one of three ways: negative gives "-", zero gives the free text,
        // and a positive value such as 1.5 is formatted and followed by the per-SMS unit.
        // Receiving always comes before sending, separated by a comma.
        String sms = receivingSms >= 0 ? receivingSmsDisplay + (
                receivingSms == 0 ?
                        getString(R.string.check_rate_free) : UsageUtil.formatNumber(receivingSms) + smsUnit)
                : receivingSmsDisplay + "-";

        sms += ", " + (sendingSms >= 0 ? smsSending + (sendingSms == 0 ? getString(R.string.check_rate_free) : UsageUtil.formatNumber(sendingSms) + smsUnit) : smsSending + "-");

        // The TGCN remark, when present, goes on its own line above the SMS rates
        if (TextUtils.isEmpty(remark)) {
            sms = smsDisplay + sms;
        } else {
            sms = remark + "<br>" + smsDisplay + sms;
        }


        Spanned displaySms = null;

        if (!TextUtils.isEmpty(sms)) {
            // The flags argument to Html.fromHtml exists only from Android N, so older versions
            // use the single-argument form; the <b> and <br> tags built above become bold text and
            // a line break.
            displaySms = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? Html.fromHtml(sms, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(sms);
        }

        // The remark is built before this check, so it is discarded when the tariff has no call
        // price rows.
        if (prices != null && prices.size() > 0) {
            return new CheckRateNetworkViewModel(model)
                    .title(model.operator())
                    .remark(displaySms)
                    .showNetworkSupport(true)
                    .prices(prices)
                    ;
        }

        return null;
    }

    private List<CheckRateContract2.ICheckRateNetworkPriceViewModel> createNetworkPrices(TariffItem model) {
        List<CheckRateContract2.ICheckRateNetworkPriceViewModel> prices = new ArrayList<>();

        // A negative rate leaves out its row; zero or more is shown through formatNumberOrFree
        // with the per-minute unit, and the outgoing row takes the local call rate.
        if (model.call_to_local_float >= 0) {
            CheckRateNetworkPriceViewModel price = new CheckRateNetworkPriceViewModel()
                    .title(getString(R.string.check_rate_outgoing_call))
                    .value(formatNumberOrFree(model.call_to_local_float))
                    .valueColor(Color.BLACK)
                    .unit(getString(R.string.check_rate_thb_per_min_unit))
                    ;
            prices.add(price);
        }

        // Added after the outgoing row, so when both rates exist outgoing is listed first.
        if (model.receiving_call_float >= 0) {

            CheckRateNetworkPriceViewModel price = new CheckRateNetworkPriceViewModel()
                    .title(getString(R.string.check_rate_receiving_call))
                    .value(formatNumberOrFree(model.receiving_call_float))
                    .valueColor(Color.BLACK)
                    .unit(getString(R.string.check_rate_thb_per_min_unit))
                    ;
            prices.add(price);


        }

        return prices;
    }

}
