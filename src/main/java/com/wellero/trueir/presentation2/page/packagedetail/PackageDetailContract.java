/*
 * Defines the contract between the package detail screen's view, presenter and model, plus the
 * shapes of the list rows the adapter draws. The five int constants are the values a row view
 * model returns from viewType(), and the adapter picks a row layout and holder by them. The model
 * is Parcelable so it can be stored in fragment arguments and rebuilt when the system recreates
 * the screen.
 */
package com.wellero.trueir.presentation2.page.packagedetail;

import android.os.Parcelable;

import com.wellero.trueir.data.item.PackageCodeItem;
import com.wellero.trueir.presentation2.model.ISimModel;

import java.util.List;

public interface PackageDetailContract
{
    /**
     * Adapter view types; they must stay distinct because the adapter switches on them to choose a
     * holder.
     */
    int PACKAGE_DETAIL_PRICE_VIEW_TYPE = 1;
    int PACKAGE_DETAIL_LABEL_VIEW_TYPE = 2;
    int PACKAGE_DETAIL_COUNTRY_NETWORK_TAB_VIEW_TYPE = 3;
    int PACKAGE_DETAIL_COUNTRY_VIEW_TYPE = 4;
    int PACKAGE_DETAIL_NETWORK_VIEW_TYPE = 5;
    interface IPackageDetailModel extends Parcelable
    {
        String packageId();
        ISimModel simModel();
        String countryNameEn();
        long lastUpdated();
    }

    interface IPackageDetailView
    {
        void showPackageDetailLabel(boolean show);
        void showPackageDetail(List<IPackageDetailViewModel> viewModels);
        void showLastUpdate(long updateTime);
        void showConfirmBuy(boolean show);
        void showGotoTrueMoveH(boolean show);
        void openUrl(String url);
        void gotoBuyPage(String countryNameEn,PackageCodeItem packageCodeItem);
        void finish();
    }

    interface IPackageDetailPresenter
    {
        void onCancelClicked();
        void onConfirmClicked();
        void onTrueMoveHClicked();
    }

    /**
     * Pairs a typed value with its view type, so one flat list can mix price, label, tab, country
     * and network rows.
     */
    interface IPackageDetailViewModel<V>
    {
        int viewType();
        V value();
        IPackageDetailViewModel value(V value);
    }

    interface IPackageDetailPriceViewModel
    {
        String price();
        String priceUnit();
        String packageName();
        String period();
        String periodUnit();
    }

    interface IPackageDetailCountryViewModel
    {
        String countryName();
        /**
         * Each network is itself a row wrapper, so a country row carries its own nested network
         * rows.
         */
        List<IPackageDetailViewModel<IPackageDetailNetworkViewModel>> networks();
    }

    interface IPackageDetailLabelViewModel
    {
        String title();
        String value();
        boolean isVerticalLayout();
    }

    interface IPackageDetailNetworkViewModel
    {
        CharSequence supportNetwork();
        String handsetDisplay();
        String networkName();
    }
}
