/*
 * Drives the current postpaid usage screen. It registers itself on the usage logic for success and
 * failure callbacks. On a fresh start it gates the first load behind the fine location permission,
 * then initialises that logic and requests usage for the range held by the date logic. Results
 * come back through onSuccess or onFail and go to the view. Click handlers read the logic's SIM
 * model, tariff and usage model to build navigation arguments, and a picked range that does not
 * end today leaves for the history page. Listeners added in the constructor are removed in
 * onDestroy.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;

import com.wellero.trueir.Agent;
import com.wellero.trueir.data.PackageType;
import com.wellero.trueir.data.db.IIRDatabase;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation2.logic.IEventBaseLogic;
import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.page.checkrate.injection.CheckRateModel;
import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;
import com.wellero.trueir.presentation2.page.packagelist.PackageListContract;
import com.wellero.trueir.presentation2.page.packagelist.PackageListFragment;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.logic.UsageDateLogic;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.CurrentUsage;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsagePostpaidModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.model.UsageDetailModel;
import com.wellero.trueir.presentation2.presenter.impl.BasePresenter;
import com.wellero.trueir.presentation2.view.IBaseView;

public class UsagePostpaidPresenter<V extends UsagePostpaidContract.IUsagePostpaidView & IBaseView> extends BasePresenter<V>
        implements UsagePostpaidContract.IUsagePostpaidPresenter,
        IEventBaseLogic.OnSuccessListener<CurrentUsage>,
        IEventBaseLogic.OnFailListener {
    private final ISimModel mSimModel;
    /**
     * True only when the screen starts without saved state; it decides whether the logic is
     * initialised before the first load.
     */
    private boolean mFirstInitial = false;
    private UsagePostpaidContract.IUsagePostpaidLogic mUsagePostpaidLogic;
    private UsageDateLogic mUsageDateLogic;
    private IIRDatabase mDatabase;

    /**
     * Registers this presenter as the logic's success and failure listener straight away, so
     * callbacks from any later request reach it; onDestroy undoes this.
     */
    UsagePostpaidPresenter(@NonNull V view,
                           @NonNull UsagePostpaidContract.IUsagePostpaidLogic usagePostpaidLogic,
                           @NonNull UsageDateLogic usageDateLogic,
                           @NonNull IIRDatabase database,
                           @NonNull ISimModel simModel) {
        super(view);
        this.mUsagePostpaidLogic = usagePostpaidLogic;
        this.mUsageDateLogic = usageDateLogic;
        this.mDatabase = database;
        this.mSimModel = simModel;
        initEventListener();
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle bundle) {
        // A null bundle means a fresh start rather than a restore, so only that path checks the
        // permission and initialises the logic.
        mFirstInitial = bundle == null;
        if( mFirstInitial ) {
            if (checkLocationPermission()) {
                afterRequestPermission();
            } else {
                // Loading waits here; onRequestFindLocationResult resumes it through
                // afterRequestPermission once the request returns.
                getView().showRequestPermission();
            }
        }
        else afterRequestPermission();
    }

    private void initEventListener() {
        mUsagePostpaidLogic.addOnSuccessListener(this)
                .addOnFailListener(this);

    }

    private void deInitEventListener() {
        mUsagePostpaidLogic.removeOnSuccessListener(this)
                .removeOnFailListener(this);
    }

    /**
     * Both bounds go through the date logic's fromDate(long) and toDate(long) before the logic is
     * asked, so each load uses the adjusted values rather than the caller's.
     */
    private void getUsagePostpaid(long fromDate, long toDate) {
        fromDate = mUsageDateLogic.fromDate(fromDate);
        toDate = mUsageDateLogic.toDate(toDate);

        mUsagePostpaidLogic.getUsagePostpaid(fromDate, toDate);
    }

    private boolean checkLocationPermission() {
        return ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reached on a fresh start with permission granted, after a restore, and after the permission
     * request returns, whatever its outcome. Initialisation with the default MCC/MNC, the stored
     * MSISDN and the database runs only on a fresh start, but each call requests usage for the
     * date logic's stored range.
     */
    private void afterRequestPermission() {
        if( mFirstInitial ) {
            String defaultMCCMNC = Agent.getMCC_MNC();
            String msisdn = IRPreference.getMSISDN();
            ISimModel simModel = mSimModel;
            mUsagePostpaidLogic.initial(simModel, defaultMCCMNC, msisdn, IR_DB.getInstance());
        }
        getUsagePostpaid(mUsageDateLogic.fromDate, mUsageDateLogic.toDate);
    }

    @Override
    public void onDestroy() {
        deInitEventListener();
    }

    @Override
    public void onPhoneNumberClicked() {
        getView().gotoOtpPage();
    }

    @Override
    public void onDatePickerClicked(long fromDate, long toDate) {
        getView().showDatePicker(fromDate, toDate,
                mUsageDateLogic.minDate,
                mUsageDateLogic.maxDate);
    }


    @Override
    public void onDateSelected(long fromDate, long toDate) {
        // A range that does not end today is treated as history: for example a range ending
        // yesterday opens the history page with no usage model, while one ending today reloads
        // this page.
        if( !DateUtils.isToday(toDate) ) {
            gotoHistoryUsagePage(fromDate, toDate, null);
        } else {
            getUsagePostpaid(fromDate, toDate);
        }
    }

    @Override
    public void onViewAllCurrentPackageClicked() {
        getView().gotoAllCurrentUsagePage(mUsagePostpaidLogic.simModel(),
                mUsagePostpaidLogic.tariff(),
                mUsagePostpaidLogic.model().currentPackageList);
    }

    @Override
    public void onViewHistoryPackageClicked() {
        // Unlike a date pick, this passes the loaded usage model along with the stored range.
        gotoHistoryUsagePage(mUsageDateLogic.fromDate, mUsageDateLogic.toDate, mUsagePostpaidLogic.model());

    }

    private void gotoHistoryUsagePage(long fromDate, long toDate, @Nullable UsagePostpaidModel usagePostpaidModel) {
        getView().gotoHistoryUsagePage(fromDate, toDate, mUsagePostpaidLogic.simModel(), usagePostpaidModel);
    }

    @Override
    public void onViewPackageClicked(PackageDetailContract.IPackageDetailModel packageDetailModel) {
        ISimModel simModel = mUsagePostpaidLogic.simModel();
        // The check-rate model copies the tariff's English country name and the SIM's account
        // category, SIM type, prepaid and around-the-world flags; the package list is then built
        // for data packages of that country.
        CheckRateModel checkRateModel = CheckRateModel.create(mUsagePostpaidLogic.tariff().country_name_en)
                .accountCategory(simModel.accountCategory())
                .simType(simModel.simType())
                .isPrepaid(simModel.isPrepaid())
                .isSimAroundTheWorld(simModel.isSimAroundTheWorld());

        PackageListContract.IPackageListMainModel packageListMainModel = PackageListFragment.create(PackageType.Data, checkRateModel.countryNameEn(), checkRateModel, mDatabase);
        getView().gotoPackageListPage(packageListMainModel);
    }

    @Override
    public void onPackageInfoClicked(PackageDetailContract.IPackageDetailModel packageDetailModel) {
        getView().gotoPackageDetailPage(packageDetailModel, false);
    }

    @Override
    public void onParticipateNetworkMoreListClicked(PackageDetailContract.IPackageDetailModel packageDetailModel) {
        getView().gotoMoreNetworkPage(packageDetailModel);
    }

    @Override
    public void onMyNetworkClicked(ISimModel simModel, TariffItem tariffItem) {
        getView().showNetworkInfo(simModel, tariffItem);
    }

    @Override
    public void onPayPerUseClicked() {
        UsagePostpaidModel usagePostpaidModel = mUsagePostpaidLogic.model();
        TariffItem tariffItem = mUsagePostpaidLogic.tariff();
        ISimModel simModel = mUsagePostpaidLogic.simModel();
        // English and Thai country names label the detail page, and groupCharge false marks this
        // as the plain pay-per-use entry.
        UsageDetailModel usageDetailModel = new UsageDetailModel()
                .nameEn(tariffItem.country_name_en)
                .nameTh(tariffItem.country_name_th)
                .groupCharge(false);
        getView().gotoPayPerUseDetailPage(mUsageDateLogic.fromDate,
                mUsageDateLogic.toDate,
                simModel,
                usagePostpaidModel,
                usageDetailModel);
    }

    @Override
    public void onGroupChargePayPerUseClicked() {
        UsagePostpaidModel usagePostpaidModel = mUsagePostpaidLogic.model();
        TariffItem tariffItem = mUsagePostpaidLogic.tariff();
        ISimModel simModel = mUsagePostpaidLogic.simModel();
        // The group charge name fills both the English and Thai names, and its description is
        // added with groupCharge true.
        UsageDetailModel usageDetailModel = new UsageDetailModel()
                .nameEn(tariffItem.group_charge_name)
                .nameTh(tariffItem.group_charge_name)
                .groupCharge(true)
                .groupChargeDescription(tariffItem.group_charge_desc);
        getView().gotoGroupChargePayPerUseDetailPage(mUsageDateLogic.fromDate,
                mUsageDateLogic.toDate,
                simModel,
                usagePostpaidModel,
                usageDetailModel);
    }

    @Override
    public void onRequestFindLocationResult() {
        // Resumes the load held back in onRestoreInstanceState.
        afterRequestPermission();
    }

    @Override
    public void onSuccess(CurrentUsage currentUsage) {
        UsagePostpaidContract.IUsagePostpaidView usagePostpaidView = getView();
        // When no operator was found, the screen is replaced by the history page for the stored
        // range instead of showing current usage.
        if( currentUsage.noOperatorFounded ) {
            usagePostpaidView.replaceWithHistoryUsagePage(mUsageDateLogic.fromDate,
                    mUsageDateLogic.toDate, mUsagePostpaidLogic.simModel());
        } else {
            UsagePostpaidContract.IAllUsageViewModel allUsageViewModel = currentUsage.allUsageViewModel;
            usagePostpaidView.showUsage(currentUsage.usageViewModelList);
            usagePostpaidView.showPhoneNumber(currentUsage.phoneNumberViewModel);
            // The all-usage section is shown or hidden on each success, so a later result can
            // clear a section that an earlier one showed.
            if (allUsageViewModel.showAllUsage()) {
                usagePostpaidView.showAllUsage(allUsageViewModel);
            } else {
                usagePostpaidView.hideAllUsage();
            }
        }
    }

    @Override
    public void onFail(int code, String message) {
        // The logic's own view models are still shown so the list keeps content, then the message
        // is shown as an error.
        getView().showUsage(mUsagePostpaidLogic.viewModels());
        showError(message);
    }

}
