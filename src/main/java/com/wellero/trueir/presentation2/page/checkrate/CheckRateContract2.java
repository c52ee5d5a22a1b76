/*
 * Declares a second check-rate contract with eight row types, from a banner and a last-update line
 * through package, title, sub-title, network-list, best-package and view-all-network rows. A
 * generic row view model pairs a typed value with one of these type codes, so one list can carry
 * different kinds of rows. The view can show one tariff or all tariffs, render the row list, and
 * open the package list or package detail pages using those pages' own contract models. The
 * check-rate model adds the English country name and China and Hong Kong flags to the SIM model.
 */
package com.wellero.trueir.presentation2.page.checkrate;

import android.content.Context;

import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.page.checkrate.injection.CheckRatePackageModel;
import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;
import com.wellero.trueir.presentation2.page.packagelist.PackageListContract;

import java.util.List;

public interface CheckRateContract2 {

    /**
     * viewType() on a row returns one of these codes; they are distinct from the codes in
     * CheckRateContract, which reuse 1 to 3 for other rows.
     */
    int CHECK_RATE_BANNER_VIEW        = 1;
    int CHECK_RATE_LAST_UPDATE_VIEW   = 2;
    int CHECK_RATE_PACKAGE_VIEW       = 3;
    int CHECK_RATE_TITLE_VIEW         = 4;
    int CHECK_RATE_SUB_TITLE_VIEW     = 5;
    int CHECK_RATE_NETWORK_LIST_VIEW  = 6;
    int CHECK_RATE_BEST_PACKAGE_VIEW  = 7;
    int CHECK_RATE_VIEW_ALL_NETWORK_VIEW = 8;

    interface ICheckRateModel extends ISimModel {
        String countryNameEn();
        boolean isChina();
        boolean isHongKong();
    }

    interface ICheckRateView2 {
        Context getContext();

        void showNetworkInfo(TariffItem tariff);
        void showAllNetworkInfo(List<TariffItem> tariffs);

        void showCheckRateList(List<ICheckRateViewModel> viewModelList);

        void gotoPackageListPage(PackageListContract.IPackageListMainModel packageListMainModel);
        void gotoPackageDetailPage(PackageDetailContract.IPackageDetailModel packageDetailModel);
    }

    /**
     * value(T) stores the row's payload and returns a view model of the same type, and value()
     * reads the payload back.
     */
    interface ICheckRateViewModel<T> {

        ICheckRateViewModel<T> value(T value);
        T value();
        int viewType();
    }

    interface ICheckRatePackageViewModel {
        /**
         * A package row carries its own nested list of rows, each with its own view type.
         */
        List<ICheckRateViewModel> list();
    }

    interface ICheckRateSubTitleViewModel {
        String title();
        int backgroundColor();
    }

    interface ICheckRateNetworkListViewModel {
        List<ICheckRateNetworkViewModel> networks();
    }

    interface ICheckRateNetworkViewModel {
        String title();
        CharSequence remark();
        List<ICheckRateNetworkPriceViewModel> prices();

        /**
         * Each network row carries the TariffItem it was built from, the same type that
         * showNetworkInfo takes.
         */
        TariffItem tariff();

        /**
         * The flag and the support text are exposed separately, so a row can carry text that is
         * not shown.
         */
        boolean showNetworkSupport();
        String networkSupport();
    }

    interface ICheckRateNetworkPriceViewModel {
        String title();
        String value();
        String unit();
        /**
         * This is an int color for value, the same way the left and right colors work in the older
         * contract.
         */
        int valueColor();
    }

    interface ICheckRateBestPackageViewModel {
        String title();
        String bestRateTitle();
        String operatorName();
        String bestRateValue();
        String bestRateUnit();
        String price();
        String priceUnit();
        String periodValue();
        String periodUnit();
        String packageName();
        String promotionEnds();
        boolean isCanBuy();
        String connectVia();
        /**
         * Unlike the older best-rate view model, this one exposes its package model together with
         * a ready-made promotionEnds string and connectVia text.
         */
        CheckRatePackageModel checkRatePackageModel();
    }
}
