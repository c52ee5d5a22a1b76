/*
 * Declares the view, presenter and row-model types for the purchased-package screen. Every row
 * model is an IViewTypeModel, and its viewType() should be one of the three int constants.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage;

import com.wellero.trueir.presentation2.viewmodel.IViewTypeModel;

import java.util.List;

public interface PurchasedPackageContract {

    /**
     * These are the row kinds: summary total, column header and single package.
     * PurchasedPackageAdapter compares against them, so the values must stay distinct.
     */
    int SUMMARY_PURCHASED_PACKAGE_VIEW_TYPE = 0;
    int PACKAGE_LABEL_VIEW_TYPE = 1;
    int PACKAGE_VIEW_TYPE = 2;

    interface IPurchasedPackageViewModel extends IViewTypeModel {

    }

    interface ICostDisplayViewModel extends IPurchasedPackageViewModel {
        String label();

        float cost();

        String costUnit();
    }

    interface IPackageLabelViewModel extends IPurchasedPackageViewModel {
        String leftLabel();

        String rightLabel();
    }

    interface IPackageViewModel extends ICostDisplayViewModel {
        String packageType();

        boolean showPackageType();
    }

    interface IPurchasedPackageView {
        void showPurchasedPackageList(List<IPurchasedPackageViewModel> data);
    }

    interface IPurchasedPackagePresenter {

    }
}
