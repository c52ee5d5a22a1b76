/*
 * Declares the check-rate page's row type codes, the callbacks its view must provide and the
 * read-only view models it renders. Every list row view model reports one of the three type
 * constants via viewType(). A network view model describes a row with left and right columns, each
 * with a title, a value, a unit and a color for the value. The best-rate view model adds operator,
 * price, period and package details, plus a flag for whether the package can be bought.
 */
package com.wellero.trueir.presentation2.page.checkrate;

import com.wellero.trueir.presentation.view.LoadDataView;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public interface CheckRateContract {

    /**
     * These are the values that ICheckRateViewModel.viewType() returns to pick a row layout.
     */
    int CHECK_RATE_TITLE_VIEW        = 1;
    int CHECK_RATE_LIST_VIEW         = 2;
    int CHECK_RATE_BEST_RATE_VIEW    = 3;

    interface ICheckRateView extends LoadDataView {
        void renderCheckRate(HashMap<String, String> data, String cdma);
        /**
         * callSeeDetail and dataSeeDetail take the same set of arguments: detail rows, item rows,
         * the CDMA rate texts and the full item list.
         */
        void callSeeDetail(Vector<HashMap<String, String>> detail, Vector<HashMap<String, String>> items, String cdmaRate, String cdmaRateDetail, String cdmaRateNote, Vector<HashMap<String, String>> realItems);
        void dataSeeDetail(Vector<HashMap<String, String>> detail, Vector<HashMap<String, String>> items, String cdmaRate, String cdmaRateDetail, String cdmaRateNote, Vector<HashMap<String, String>> realItems);
        void seeBestPartnerOperators(Vector<HashMap<String, String>> realItems);
        void buyPackageDialog(int index, HashMap<String,String> data);
    }

    interface ICheckRateViewModel {
        int viewType();

    }

    interface ICheckRateNetworkListViewModel extends ICheckRateViewModel {
        String title();
        CharSequence sms();
        List<ICheckRateNetworkViewModel> networks();
        String networkSupport();
    }

    interface ICheckRateNetworkViewModel {
        String leftTitle();
        String leftValue();
        String leftUnit();
        /**
         * This is an int color value, paired with leftValue; rightValueColor plays the same role
         * for rightValue.
         */
        int leftValueColor();
        String rightTitle();
        String rightValue();
        String rightUnit();
        int rightValueColor();
    }

    interface ICheckRateBestRateViewModel {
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
        long   promotionEndDate();
        boolean isCanBuy();
    }
}
