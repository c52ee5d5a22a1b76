/*
 * Declares the current-usage page contract: view-type codes for its list rows, the logic,
 * presenter and view interfaces, and the view models behind each row. The logic loads usage for a
 * range and exposes the rows. The presenter receives user actions. The view shows rows and opens
 * other pages.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;

import com.wellero.trueir.data.db.IIRDatabase;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation2.logic.IEventBaseLogic;
import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;
import com.wellero.trueir.presentation2.page.packagelist.PackageListContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.CurrentUsage;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsagePackageModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsagePostpaidModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.model.IUsageDetailModel;
import com.wellero.trueir.presentation2.viewmodel.IViewTypeModel;

import java.util.List;

public interface UsagePostpaidContract {
    /** currentusage view type */
    final int VIEW_TYPE_PHONE_NUMBER = 1;
    /**
     * Codes 1 to 9 are distinct; interface fields are implicitly public static final.
     */
    final int VIEW_TYPE_MY_NETWORK = 2;
    final int VIEW_TYPE_DATE_PICKER = 3;
    final int VIEW_TYPE_PAY_PER_USE = 4;
    final int VIEW_TYPE_GROUP_CHARGE_PAY_PER_USE = 5;
    final int VIEW_TYPE_PACKAGE_LIST = 6;
    final int VIEW_TYPE_ALL_USAGE = 7;
    final int VIEW_TYPE_LOADING = 8;
    final int VIEW_TYPE_NO_USAGE = 9;

    /**
     * Results arrive as CurrentUsage through IEventBaseLogic; model() returns the last loaded
     * usage model.
     */
    interface IUsagePostpaidLogic extends IEventBaseLogic<CurrentUsage> {
        void initial(ISimModel simModel, String operatorName, String phoneNumber, IIRDatabase database);
        ISimModel simModel();
        TariffItem tariff();
        List<IViewTypeModel> viewModels();
        UsagePostpaidModel model();
        void getUsagePostpaid(long from, long to);
    }

    /**
     * Receives clicks and selections from the view; the selection and click callbacks for dates
     * both take the range as from and to longs.
     */
    interface IUsagePostpaidPresenter {
        void onPhoneNumberClicked();
        void onMyNetworkClicked(ISimModel simModel, TariffItem tariff);
        void onDateSelected(long from, long to);
        void onDatePickerClicked(long from, long to);
        void onPayPerUseClicked();
        void onGroupChargePayPerUseClicked();
        void onViewHistoryPackageClicked();
        void onViewAllCurrentPackageClicked();
        void onViewPackageClicked(PackageDetailContract.IPackageDetailModel packageDetail);
        void onPackageInfoClicked(PackageDetailContract.IPackageDetailModel packageDetail);
        void onParticipateNetworkMoreListClicked(PackageDetailContract.IPackageDetailModel packageDetail);
        void onRequestFindLocationResult();
    }

    interface IUsagePostpaidView {
        void showPhoneNumber(IPhoneNumberViewModel phoneNumber);
        void showNetworkInfo(ISimModel simModel, TariffItem tariff);
        /**
         * Takes the bounds and the current range as four longs.
         */
        void showDatePicker(long min, long max, long from, long to);
        void showUsage(List<IViewTypeModel> viewModels);
        void showAllUsage(IAllUsageViewModel allUsage);
        void hideAllUsage();
        /**
         * Detail pages get the range, the sim and the loaded usage model;
         * replaceWithHistoryUsagePage takes no model.
         */
        void gotoGroupChargePayPerUseDetailPage(long from, long to, ISimModel simModel,
                                                UsagePostpaidModel usagePostpaid, IUsageDetailModel usageDetail);
        void gotoPayPerUseDetailPage(long from, long to, ISimModel simModel, UsagePostpaidModel usagePostpaid,
                                     IUsageDetailModel usageDetail);
        void gotoPackageDetailPage(PackageDetailContract.IPackageDetailModel packageDetail, boolean isUsingPackage);
        void gotoPackageListPage(PackageListContract.IPackageListMainModel packageList);
        void gotoAllCurrentUsagePage(ISimModel simModel, TariffItem tariff, UsagePackageModel[] models);
        void gotoHistoryUsagePage(long from, long to, ISimModel simModel, UsagePostpaidModel usagePostpaid);
        void replaceWithHistoryUsagePage(long from, long to, ISimModel simModel);
        void gotoOtpPage();
        void gotoMoreNetworkPage(PackageDetailContract.IPackageDetailModel packageDetail);
        void showRequestPermission();
    }

    /**
     * Row view models extend IViewTypeModel so each row carries its view type.
     */
    interface IPhoneNumberViewModel extends IViewTypeModel {
        /**
         * Drawable resource id, not a packed colour.
         */
        @DrawableRes int flagIcon();

        String phoneNumber();
        String flagName();
        boolean showCountry();
    }

    interface IMyNetworkViewModel extends IViewTypeModel {
        ISimModel simModel();
        TariffItem tariffModel();
        @DrawableRes int icon();
        String network();
        String price();
        @ColorInt int priceColor();
    }

    /**
     * value is a float, with its unit given separately as text.
     */
    interface IPayPerUseViewModel extends IViewTypeModel {
        String label();
        float value();
        String unit();
    }

    /**
     * Carries a count flag and a count separately from the show-all flag.
     */
    interface IAllUsageViewModel extends IViewTypeModel {
        boolean showUsageCount();
        boolean showAllUsage();
        int usageCount();
    }

    /**
     * Not a row itself: it is reached through IPackageListViewModel.packages().
     */
    interface IPackageViewModel {
        String packageTypeText();
        String packageName();
        long remainTime();
        String validTime();
        /**
         * Numeric usage and limit sit beside their display strings, which split each value from
         * its unit.
         */
        double usage();
        String usageValue();
        String usageUnit();
        double maxUsage();
        String usageMaxValue();
        String usageMaxUnit();
        boolean showRunningOut();
        boolean isUnLimited();
        String unLimitedText();
        boolean isSameCountry();
        boolean isSameOperator();
        boolean showPackageType();
        /**
         * Packed colour ints, not resource ids.
         */
        @ColorInt int usageUnitColor();
        @ColorInt int usageValueColor();
        @ColorInt int usageColor();
        @ColorInt int validTimeColor();
        @ColorInt int unLimitedTextColor();
        boolean isUsingPackage();
        PackageDetailContract.IPackageDetailModel packageDetail();
        boolean showParticipateNetworkMoreList();
        CharSequence participateNetworkList();
    }

    interface IPackageListViewModel extends IViewTypeModel {
        List<IPackageViewModel> packages();
        /**
         * Getter and fluent setter of the selected package index; the setter returns the view
         * model for chaining.
         */
        int current();
        IPackageListViewModel current(int position);
    }
}
