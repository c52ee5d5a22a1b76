/*
 * Declares the contract between the usage detail fragment and its presenter, plus the row model
 * interfaces its list shows. The view type constants number the row kinds from 0 to 5. Every row
 * model extends IUsageDetailViewModel, and cost-bearing rows build up from ICostDisplayViewModel
 * through group charge detail to package detail.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail;

import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation2.viewmodel.IViewTypeModel;

import java.util.List;

public interface UsageDetailContract {

    int SUMMARY_VIEW_TYPE = 0;
    int CATEGORY_VIEW_TYPE = 1;
    int SUB_CATEGORY_VIEW_TYPE = 2;
    int PACKAGE_DETAIL_VIEW_TYPE = 3;

    int GROUP_CHARGE_PACKAGE_DETAIL_VIEW_TYPE = 4;
    int GROUP_CHARGE_SUB_CATEGORY_VIEW_TYPE = 5;

    interface IUsageDetailPresenter {
        /**
         * Receives the tariff list carried by a network-available event; the presenter passes it
         * straight on to showNetworkAvailableList.
         */
        void onNetworkAvailableClicked(List<TariffItem> gsmItemList);
    }

    interface IUsageDetailView {
        void showUsageDetailList(List<UsageDetailContract.IUsageDetailViewModel> itemList);

        void showNetworkAvailableList(List<TariffItem> gsmItemList);
    }

    interface IUsageDetailViewModel extends IViewTypeModel {

    }

    interface ISummaryViewModel extends ICostDisplayViewModel {
        String label();

        boolean showNetworkAvailable();

        List<TariffItem> groupChargeNetworkList();
    }

    interface ICostDisplayViewModel extends IUsageDetailViewModel {
        String costUnit();

        float cost();
    }

    interface IGroupChargeDetailViewModel extends ICostDisplayViewModel {
        String usage();

        String usageUnit();
    }

    interface IPackageDetailViewModel extends IGroupChargeDetailViewModel {
        String label();
    }

    interface ICategoryViewModel extends IUsageDetailViewModel {
        String label();
    }

    interface IGroupChargeSubCategoryViewModel extends IUsageDetailViewModel {
        String usage();

        /**
         * Cost is a String here, unlike the float of ICostDisplayViewModel, so sub-category rows
         * are not cost display rows.
         */
        String cost();
    }

    interface ISubCategoryViewModel extends IGroupChargeSubCategoryViewModel {
        String label();
    }
}
