/*
 * Usage screen contract. It renders an initial profile header, a detailed prepaid view, a postpaid
 * model or a list of IR-ready SIMs. It also covers empty, error, VIP and in-progress states,
 * navigation to rates or package lists, and a location-progress dialog.
 */
package com.wellero.trueir.presentation.view;

import android.graphics.Bitmap;

import com.wellero.trueir.data.item.OtherActivePackageItem;
import com.wellero.trueir.data.item.PrepaidItem;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation.models.usage.view.INewIRReadySIMViewModel;
import com.wellero.trueir.presentation.models.usage.view.IUsageCountryModel;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public interface UsageView extends LoadDataView {

    void renderCheckRate();
    void renderInit(Bitmap profilePic, String simType, String phoneNumber, String country);
    /**
     * The prepaid render takes every value flat. Limits, remaining amounts and balances arrive as
     * strings, and there are separate lists of other active call and data packages plus prepaid
     * items for calls and data.
     */
    void renderPrepaidUsageView(boolean isStatusVip, boolean isValidTrueIr, boolean isSimType, Bitmap profilePic, String phoneNumber
            ,String simType, String country, String packageName, Vector<OtherActivePackageItem> listOtherActiveCallPackage
            ,String CallLimit , String CallRemaining , boolean isUnlimitData , String MbLimit , String MbRemaining
            ,  Vector<OtherActivePackageItem> listOtherActiveDataPackage,String SmsLimit , String SmsRemaining
            ,String balance ,String roamingBalance ,String topUpDate, String expireDate, PrepaidItem list_call, PrepaidItem list_data);
    void showNoUsageHistoryView();
    void showUsageError(String errorMessage);
    void showIRActivationOnProgressView();
    void showNoDataForVip();
    void showNoDataForPostPaidVip();
    /**
     * Postpaid rendering takes a single view model instead of flat arguments.
     */
    void renderPostPaid(IUsageCountryModel m);
    void renderNewIRReadySIM(List<INewIRReadySIMViewModel> items);
    void gotoCheckRatePage();
    void gotoPackageListPage(TariffItem pCurrentTariff);
    void seeBestPartnerOperators(Vector<HashMap<String, String>> partners);
    /**
     * number is passed with the list so the view can show the count or the chosen entry next to
     * the other active call packages.
     */
    void seeOtherActiveCallPackage(int number, Vector<OtherActivePackageItem> listOtherActiveCallPackage);
    void showFindLocationProgressDialog();
    void hideFindLocationProgressDialog();
}
