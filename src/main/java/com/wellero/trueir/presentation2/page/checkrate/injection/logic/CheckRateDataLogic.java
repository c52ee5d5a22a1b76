/*
 * Data-roaming variant of the check-rate logic: it supplies the data title, the Data package type
 * and an operator list built from each tariff's data prices. Each tariff becomes one network row
 * with a normal-rate price and a flat-rate price. A row is dropped when neither price applies, so
 * the list holds only tariffs with at least one non-negative data charge.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection.logic;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.wellero.trueir.R;
import com.wellero.trueir.data.PackageType;
import com.wellero.trueir.data.db.IIRDatabase;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel.CheckRateNetworkListViewModel;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel.CheckRateNetworkPriceViewModel;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel.CheckRateNetworkViewModel;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel.CheckRateViewModel;

import java.util.ArrayList;
import java.util.List;

public class CheckRateDataLogic extends CheckRateLogic {

    public CheckRateDataLogic(Context context, CheckRateContract2.ICheckRateModel checkRateModel, IIRDatabase irDatabase) {
        super(context, checkRateModel, irDatabase);
    }

    @Override
    protected List<CheckRateContract2.ICheckRateViewModel> createOperatorListViewModel(List<TariffItem> tariffList) {
        List<CheckRateContract2.ICheckRateViewModel> viewModels = new ArrayList<>();
        // Wraps the whole network list in one entry, so the returned list always has exactly one
        // element, even when the network list is empty.
        viewModels.add(CheckRateViewModel.createNetworkList()
                .value(createNetworkListViewModel(tariffList)));
        return viewModels;
    }

    @Override
    protected CheckRateContract2.ICheckRateViewModel createTitle() {
        return initTitle(R.string.check_rate_data);
    }

    @Override
    protected PackageType getPackageType() {
        return PackageType.Data;
    }

    //<editor-fold desc="List of Network">
    private CheckRateContract2.ICheckRateNetworkListViewModel createNetworkListViewModel(List<TariffItem> tariffList) {
        CheckRateNetworkListViewModel networkListViewModel = new CheckRateNetworkListViewModel();
        // A null or empty tariff list yields an empty network list model rather than null.
        if (tariffList != null && tariffList.size() > 0) {
            for (TariffItem tariffItem : tariffList) {
                CheckRateContract2.ICheckRateNetworkViewModel viewModel = createNetworkViewModel(tariffItem);
                //noinspection ConstantConditions,ConstantConditions
                if (viewModel != null) {
                    networkListViewModel.add(viewModel);
                }
            }
        }
        return networkListViewModel;
    }

    private CheckRateContract2.ICheckRateNetworkViewModel createNetworkViewModel(TariffItem item) {
        List<CheckRateContract2.ICheckRateNetworkPriceViewModel> prices = createNetworkPrices(item);
        // Returns null when the tariff has no usable prices, which makes the caller skip it;
        // network support is always shown for data rows.
        return (prices == null || prices.size() <= 0) ? null
                : new CheckRateNetworkViewModel(item)
                .title(item.operator())
                .networkSupport(item.networkSupport())
                .showNetworkSupport(true)
                .prices(prices);
    }
    //</editor-fold>

    //<editor-fold desc="Prices">
    private List<CheckRateContract2.ICheckRateNetworkPriceViewModel> createNetworkPrices(TariffItem item) {
        List<CheckRateContract2.ICheckRateNetworkPriceViewModel> prices = new ArrayList<>();
        // A negative charge means there is no normal rate, so that price is left out. Zero shows
        // the free text with no unit: 0 gives the free label, while 2.5 gives the formatted number
        // with the normal-rate unit.
        if (item.data_roaming_charge_float >= 0) {
            prices.add(new CheckRateNetworkPriceViewModel()
                    .title(getString(R.string.check_rate_normal_rate_title))
                    .value(formatNumberOrFree(item.data_roaming_charge_float))
                    .valueColor(Color.BLACK)
                    .unit(isFree(item.data_roaming_charge_float) ? null : getString(R.string.check_rate_normal_rate_unit)));
        }
        // The flat-rate price follows the same negative and zero rules, but it is coloured with
        // the red usage colour and takes its unit from the tariff's own flatRateUnit.
        if (item.data_roaming_flat_rate_price_float >= 0) {
            prices.add(new CheckRateNetworkPriceViewModel()
                    .title(getString(R.string.check_rate_flatrate_title))
                    .value(formatNumberOrFree(item.data_roaming_flat_rate_price_float))
                    .valueColor(ContextCompat.getColor(getContext(), R.color.red_usage))
                    .unit(isFree(item.data_roaming_flat_rate_price_float) ? null : item.flatRateUnit()));
        }
        return prices;
    }
    //</editor-fold>
}
