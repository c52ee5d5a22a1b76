/*
 * Declares how the package list screen fits together. Parcelable models carry the SIM, the
 * country, the last update time, and the best and other package system codes for data and for
 * voice. Row view models expose a view type and their PackageListItem. The view shows a list, the
 * last-updated time or an empty state, and can open a package detail. The presenter receives row
 * clicks and tab changes by position.
 */
package com.wellero.trueir.presentation2.page.packagelist;

import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;

import com.wellero.trueir.data.PackageType;
import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;
import com.wellero.trueir.presentation2.page.packagelist.injection.PackageListItem;

import java.util.List;

public interface PackageListContract {

    interface IPackageListModel extends Parcelable {
        ISimModel simModel();
        String bestPackageSystemCode();
        List<String> anotherPackageSystemCodes();

    }

    interface IPackageListMainModel extends Parcelable {
        PackageType forType();
        ISimModel simModel();
        long lastUpdated();
        String countryNameEn();
        IPackageListModel dataPackage();
        IPackageListModel voicePackage();
    }

    /**
     * Values that getViewType can return, telling category headers, the recommended package and
     * other packages apart.
     */
    int VIEW_TYPE_CATEGORY = 0;
    int VIEW_TYPE_RECOMMENDED_PACKAGE = 1;
    int VIEW_TYPE_OTHER_PACKAGE = 2;

    interface IPackageListViewModel {

        int getViewType();
        PackageListItem getModel();
    }

    interface IPackageListCategoryViewModel extends IPackageListViewModel {

        void backgroundColor(@ColorInt int backgroundColor);

        void textColor(@ColorInt int textColor);

        @ColorInt
        int backgroundColor();

        @ColorInt
        int textColor();

        String categoryName();
    }

    interface IPackageListOtherViewModel extends IPackageListViewModel {

        void backgroundColor(@ColorRes int backgroundColor);

        @ColorRes
        int backgroundColor();

        String packageName();

        String period();

        String periodUnit();

        float price();

        PackageType packageType();

        boolean canBuy();

        String priceUnit();
    }

    interface IPackageListView {

        void showDataPackageList(List<IPackageListViewModel> allBestPackage);

        void showVoicePackageList(List<IPackageListViewModel> recommendedVoicePackage);

        void showLastUpdated(long lastUpdated);

        void showNoData();

        void gotoPackageDetail(PackageDetailContract.IPackageDetailModel model);
    }

    interface IPackageListPresenter {

        /**
         * The position is an index into the rows of the tab that is currently shown.
         */
        void onDataClicked(int position);

        void onVoiceClicked(int position);

        void onTabChanged(int position);

    }
}
