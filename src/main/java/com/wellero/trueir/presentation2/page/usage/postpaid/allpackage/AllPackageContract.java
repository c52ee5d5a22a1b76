/*
 * Declares the view, presenter and section model of the all-packages page. The view draws sections
 * and opens network pages; the presenter loads the sections and routes network-list taps back to
 * the view.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.allpackage;

import android.support.annotation.ColorInt;

import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.UsagePostpaidContract;
import com.wellero.trueir.presentation2.viewmodel.IViewTypeModel;

import java.util.List;

/**
 * All current packages of a postpaid number, one section per country the packages cover.
 */
public interface AllPackageContract {

    interface ICountryNameViewModel extends IViewTypeModel {
        String country();

        /**
         * A resolved colour value, not a resource ID.
         */
        @ColorInt int countryBgColor();

        List<UsagePostpaidContract.IPackageViewModel> packageList();
    }

    interface IAllPackageView {
        void showAllPackage(List<ICountryNameViewModel> viewModels);

        /**
         * useSameCountry chooses between listing only the package's networks in the detail's
         * country and listing all of them.
         */
        void gotoMoreNetworkPage(PackageDetailContract.IPackageDetailModel packageDetail, boolean useSameCountry);
    }

    interface IAllPackagePresenter {
        void loadAllPackage();

        void onParticipateNetworkMoreListClicked(PackageDetailContract.IPackageDetailModel packageDetail,
                                                 boolean useSameCountry);
    }
}
