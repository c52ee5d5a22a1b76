/*
 * Shows a postpaid usage screen: a phone number header, a summary card for all packages and a
 * recycler list of usage rows, with each user action passed to a presenter that decides what to
 * show or where to go. Actions reach the presenter by three paths: event bus events, recycler row
 * clicks sorted by view type, and the date selector callback. The presenter answers through the
 * view methods here, which bind view models, open dialogs, request location permission, push or
 * replace fragments, or start activities. initPresenter reads mUsagePostpaidLogic and mSimModel,
 * so onCreate must have set both first.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.android.architecture.logic.MyLogicProvider;
import com.garvora.android.tool.component.view.injection.RecyclerViewAdapter;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.components.eventbus.EventBus3;
import com.wellero.trueir.components.eventbus.EventListener;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.databinding.UsagePostpaidLayout2Binding;
import com.wellero.trueir.dialog.DateSelectorDialog;
import com.wellero.trueir.presentation.navigation.Navigator;
import com.wellero.trueir.presentation.view.activity.BuyFutureActivity;
import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.model.SimModel;
import com.wellero.trueir.presentation2.page.checkrate.networkinfo.NetworkInfoDialog;
import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;
import com.wellero.trueir.presentation2.page.packagelist.PackageListContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.allpackage.AllPackageFragment;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.UsagePostpaidAdapter;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.event.DatePickerEvent;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.event.MoreParticipateNetworkEvent;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.event.MyNetworkEvent;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.event.PackageInfoEvent;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.event.PhoneNumberEvent;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.event.ViewAllCurrentPackageEvent;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.event.ViewPackageEvent;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.logic.UsageDateLogic;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.logic.UsagePostpaidLogic;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsagePackageModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsagePostpaidModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.viewholder.AllUsageViewHolder;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.viewholder.PhoneNumberViewHolder;
import com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges.EstimateChargesFragment;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.UsageDetailFragment;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.model.IUsageDetailModel;
import com.wellero.trueir.presentation2.presenter.IBasePresenter;
import com.wellero.trueir.presentation2.view.fragment.BaseFragment;
import com.wellero.trueir.presentation2.viewmodel.IViewTypeModel;

import java.util.List;
import java.util.Locale;

public class UsagePostpaidFragment<P extends UsagePostpaidContract.IUsagePostpaidPresenter & IBasePresenter>
        extends BaseFragment<P>
        implements UsagePostpaidContract.IUsagePostpaidView,
        DateSelectorDialog.OnChooseDateListener,
        RecyclerViewAdapter.OnRecyclerElementClickListener, View.OnClickListener
{
    /**
     * Request code for the fine location permission request. onRequestPermissionsResult compares
     * against it to send only this request's result to the presenter.
     */
    private static final int REQUEST_PERMISSION_FIND_LOCATION = 18;

    private Navigator mNavigator;
    private UsagePostpaidLayout2Binding mBinding;
    private DateSelectorDialog.Builder mDateSelectorDialogBuilder;
    /**
     * Kept as the contract type so the listeners and callbacks below can call the presenter. It is
     * the same object that initPresenter returns cast to P.
     */
    private UsagePostpaidContract.IUsagePostpaidPresenter mPresenter;
    private UsagePostpaidContract.IUsagePostpaidLogic mUsagePostpaidLogic;
    private UsagePostpaidAdapter mUsagePostpaidAdapter;
    private PhoneNumberViewHolder mPhoneNumberViewHolder;
    private AllUsageViewHolder mAllUsageViewHolder;
    /**
     * Created once in onCreate and passed to the presenter, so both share one instance.
     */
    private SimModel mSimModel;

    /**
     * Each listener is stored in a field so initEventListener and deInitEventListener pass the
     * same object. Removal only works for the instance that was added, so an anonymous listener
     * built inline at each call could never be removed.
     */
    private EventListener<DatePickerEvent> mDatePickerEventListener = new EventListener<DatePickerEvent>() {
        @Override
        public void onEvent(DatePickerEvent event) {
            // Passes the range carried by the event. The presenter is expected to answer with
            // showDatePicker.
            mPresenter.onDatePickerClicked(event.from, event.to);
        }
    };
    private EventListener<PackageInfoEvent> mPackageInfoEventListener = new EventListener<PackageInfoEvent>() {
        @Override
        public void onEvent(PackageInfoEvent event) {
            // Forwards the package model carried by the event. The presenter picks one of the goto
            // pages.
            mPresenter.onPackageInfoClicked(event.packageDetailModel);
        }
    };
    private EventListener<PhoneNumberEvent> mPhoneNumberEventListener = new EventListener<PhoneNumberEvent>() {
        @Override
        public void onEvent(PhoneNumberEvent event) {
            mPresenter.onPhoneNumberClicked();
        }
    };
    private EventListener<ViewPackageEvent> mViewPackageEventListener = new EventListener<ViewPackageEvent>() {
        @Override
        public void onEvent(ViewPackageEvent event) {
            mPresenter.onViewPackageClicked(event.packageDetailModel);
        }
    };
    private EventListener<ViewAllCurrentPackageEvent> mViewAllCurrentPackageEventListener = new EventListener<ViewAllCurrentPackageEvent>() {
        @Override
        public void onEvent(ViewAllCurrentPackageEvent event) {
            mPresenter.onViewAllCurrentPackageClicked();
        }
    };

    private EventListener<MoreParticipateNetworkEvent> mMoreParticipateNetworkEventEventListener = new EventListener<MoreParticipateNetworkEvent>() {
        @Override
        public void onEvent(MoreParticipateNetworkEvent event) {
            mPresenter.onParticipateNetworkMoreListClicked(event.packageDetailModel);
        }
    };
    private EventListener<MyNetworkEvent> mMyNetworkEventListener = new EventListener<MyNetworkEvent>() {
        @Override
        public void onEvent(MyNetworkEvent event) {
            // A recycler click on a view type 2 row also reaches onMyNetworkClicked, with its SIM
            // and tariff taken from the row's view model.
            mPresenter.onMyNetworkClicked(event.simModel, event.tariffItem);
        }
    };

    /**
     * Order matters: the SIM model and usage logic must exist before the presenter is built from
     * them. The date picker builder needs the host activity, so it is made here and not as a field
     * initializer.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mNavigator = new Navigator();

        initData();
        initDatePicker();
        initUsageLogic(savedInstanceState == null);
    }

    private void initData() {
        mSimModel = SimModel.create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected View doCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container);
    }

    @Override
    public void onPause() {
        // Listeners are removed before the superclass pause, so no bus event reaches the presenter
        // while the fragment is paused. This mirrors the additions in onResume.
        deInitEventListener();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title is sent on every resume, so it is restored when this fragment becomes visible
        // again after a pushed fragment is popped.
        sendChangeTitleEvent(R.string.usage_postpaid_string_title);
        // Each resume adds the listeners and each pause removes them, so only one registration is
        // active at a time.
        initEventListener();
    }

    private void initUsageLogic(boolean isFirstCreated) {
        // The logic is looked up by class through the provider for this fragment and initialised
        // with the host activity. It is then registered as an observer through the base fragment
        // before the presenter uses it.
        UsagePostpaidLogic usagePostpaidLogic = MyLogicProvider.with(this).get(UsagePostpaidLogic.class);
        usagePostpaidLogic.initial(getActivity());

        mUsagePostpaidLogic = usagePostpaidLogic;

        registerObserver(mUsagePostpaidLogic);

    }

    private void initDatePicker() {
        FragmentActivity activity = getActivity();
        Locale locale = LanguageManager.getInstance().getCurrentLocale();

        // Built once with the current app locale and this fragment as its listener. showDatePicker
        // only sets the range and builds a new dialog from it, and the chosen dates come back in
        // onChooseDate.
        mDateSelectorDialogBuilder = new DateSelectorDialog.Builder(activity)
                .locale(locale)
                .setOnDateChangeListener(this);
    }

    private View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        FragmentActivity activity = getActivity();
        // attachToRoot is false because the fragment returns the root view itself and the
        // container attaches it.
        mBinding = UsagePostpaidLayout2Binding.inflate(inflater, container, false);
        mPhoneNumberViewHolder = new PhoneNumberViewHolder(mBinding.msisdnView);
        mAllUsageViewHolder = new AllUsageViewHolder(mBinding.allPackage);

        mBinding.usagePostpaidList.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is created here, so showUsage and onRecyclerElementClicked rely on
        // doCreateView having run.
        mBinding.usagePostpaidList.setAdapter(mUsagePostpaidAdapter = new UsagePostpaidAdapter());

        // The whole summary card is clickable. This fragment is the only View.OnClickListener set
        // in this code, so onClick does not check which view was tapped.
        mBinding.allPackage.getRoot().setOnClickListener(this);

        mUsagePostpaidAdapter.setOnRecyclerElementClickListener(this);

        return mBinding.getRoot();
    }

    private void initEventListener() {
        EventBus3.with(getActivity())
                .addListener(mPhoneNumberEventListener)
                .addListener(mMyNetworkEventListener)
                .addListener(mDatePickerEventListener)
                .addListener(mPackageInfoEventListener)
                .addListener(mViewPackageEventListener)
                .addListener(mViewAllCurrentPackageEventListener)
                .addListener(mMoreParticipateNetworkEventEventListener);
    }

    private void deInitEventListener() {
        EventBus3.with(getActivity())
                .removeListener(mPhoneNumberEventListener)
                .removeListener(mMyNetworkEventListener)
                .removeListener(mDatePickerEventListener)
                .removeListener(mPackageInfoEventListener)
                .removeListener(mViewPackageEventListener)
                .removeListener(mViewAllCurrentPackageEventListener)
                .removeListener(mMoreParticipateNetworkEventEventListener);
    }

    @Override
    protected P initPresenter() {
        // The date logic is taken from the same provider as the usage logic and passed only to the
        // presenter.
        UsageDateLogic usageDateLogic = MyLogicProvider.with(this).get(UsageDateLogic.class);

        mPresenter = new UsagePostpaidPresenter<>(
                this,
                mUsagePostpaidLogic,
                usageDateLogic,
                IR_DB.getInstance(),
                mSimModel
        );
        // Unchecked cast: the presenter is built with the diamond operator and returned as the
        // generic P that the base fragment expects.
        return (P) mPresenter;
    }

    @Override
    public void showPhoneNumber(UsagePostpaidContract.IPhoneNumberViewModel phoneNumberView) {
        mPhoneNumberViewHolder.bindItem(phoneNumberView);
    }

    @Override
    public void showAllUsage(UsagePostpaidContract.IAllUsageViewModel allUsageViewModel) {
        // Made visible before binding because hideAllUsage sets it to GONE, which also removes its
        // space from the layout.
        mBinding.allPackage.getRoot().setVisibility(View.VISIBLE);
        mAllUsageViewHolder.bindItem(allUsageViewModel);

    }

    @Override
    public void hideAllUsage() {
        mBinding.allPackage.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void showUsage(List<IViewTypeModel> viewTypeModels) {
        // Replaces the whole list and redraws every row. There is no per-item diffing.
        mUsagePostpaidAdapter.data(viewTypeModels);
        mUsagePostpaidAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDatePicker(long start, long end, long min, long max) {
        // The builder is reused, so all four bounds are overwritten on each call before a new
        // dialog is built and shown.
        mDateSelectorDialogBuilder
                .start(start)
                .end(end)
                .min(min)
                .max(max)
                .build().show();
    }

    @Override
    public void showNetworkInfo(ISimModel simModel, TariffItem tariffItem) {
        // A new dialog is built on each call from the SIM model and the tariff's networks.
        new NetworkInfoDialog.Builder(getContext(), simModel)
                .title(getString(R.string.network_info_title))
                .networks(tariffItem)
                .build().show();

    }

    @Override
    public void showRequestPermission() {
        FragmentActivity activity = getActivity();

        // The request is made only when fine location is not yet granted and the rationale check
        // returns false. If either condition fails, nothing is requested, and neither
        // onRequestPermissionsResult nor the presenter callback runs.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS)) {

            // The fragment's own requestPermissions is used, so the result comes back to this
            // fragment's onRequestPermissionsResult with the code above.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_FIND_LOCATION);
        }
    }

    @Override
    public void gotoPackageDetailPage(PackageDetailContract.IPackageDetailModel packageDetailModel, boolean canShowBuyNowButton) {
        // The flag only chooses between the detail intent with the buy button and the one without
        // it. Both open BuyFutureActivity.
        Intent intent = canShowBuyNowButton ? BuyFutureActivity.createPackageDetail(getActivity(), packageDetailModel) :
                BuyFutureActivity.createPackageDetailWithNoButton(getActivity(), packageDetailModel);

        getActivity().startActivity(intent);
    }

    @Override
    public void gotoPackageListPage(PackageListContract.IPackageListMainModel packageListModel) {
        startActivity(BuyFutureActivity.createPackageList(getActivity(), packageListModel));
    }

    @Override
    public void gotoMoreNetworkPage(PackageDetailContract.IPackageDetailModel packageDetailModel) {
        // Same detail page, built through the factory that limits it to the same country.
        Intent intent = BuyFutureActivity.createPackageDetailWithOnlySameCountry(
                getActivity(),
                packageDetailModel
        );

        getActivity().startActivity(intent);
    }

    @Override
    public void gotoPayPerUseDetailPage(
            long start,
            long end,
            ISimModel simModel,
            UsagePostpaidModel usagePostpaidModel,
            IUsageDetailModel usageDetailModel) {

        // Pushed through the base fragment, so this screen stays beneath the detail page and the
        // presenter keeps its state.
        pushFragment(UsageDetailFragment.createForCountry(
                start,
                end,
                usageDetailModel,
                simModel,
                usagePostpaidModel
        ));
    }

    @Override
    public void gotoGroupChargePayPerUseDetailPage(
            long start,
            long end,
            ISimModel simModel,
            UsagePostpaidModel usagePostpaidModel,
            IUsageDetailModel usageDetailModel) {

        // Same as the country detail except for the factory, which builds the group charge variant
        // of the detail page.
        pushFragment(UsageDetailFragment.createForGroupCharge(
                start,
                end,
                usageDetailModel,
                simModel,
                usagePostpaidModel
        ));
    }

    @Override
    public void gotoOtpPage() {
        mNavigator.navigateToOtp(getActivity());
    }

    @Override
    public void gotoAllCurrentUsagePage(ISimModel simModel, TariffItem tariffItem, UsagePackageModel[] usagePackageModels) {
        pushFragment(AllPackageFragment.create(simModel, tariffItem, usagePackageModels));
    }

    @Override
    public void gotoHistoryUsagePage(long startDate, long endDate, ISimModel simModel, UsagePostpaidModel usagePostpaidModel) {
        // Pushes the estimate charges page on top, carrying the current usage model.
        pushFragment(EstimateChargesFragment.create(startDate, endDate, simModel, usagePostpaidModel));
    }

    @Override
    public void replaceWithHistoryUsagePage(long startDate, long endDate, ISimModel simModel) {
        // Replaces this fragment instead of stacking on it, and passes null for the usage model,
        // unlike gotoHistoryUsagePage.
        replaceFragment(EstimateChargesFragment.create(startDate, endDate, simModel, null));
    }

    @Override
    public void onChooseDate(long start, long end) {
        // Callback from the date selector dialog. The selected range goes straight to the
        // presenter.
        mPresenter.onDateSelected(start, end);
    }

    @Override
    public void onRecyclerElementClicked(int pos) {
        // The row's view type decides the action. These constants must match the types the adapter
        // returns for those rows, and any other type falls to default and does nothing.
        int viewType = mUsagePostpaidAdapter.getItemViewType(pos);
        switch (viewType) {
            // my network row
            case 2:
                // A type 2 row is assumed to hold an IMyNetworkViewModel. Any other item at that
                // type would throw a ClassCastException.
                UsagePostpaidContract.IMyNetworkViewModel myNetworkViewModel =
                        (UsagePostpaidContract.IMyNetworkViewModel) mUsagePostpaidAdapter.getItem(pos);
                mPresenter.onMyNetworkClicked(myNetworkViewModel.simModel(), myNetworkViewModel.tariffModel());

                break;
            // pay per use by country row
            case 4:
                // Country and group charge rows carry no data to forward. The presenter works out
                // the range and models itself, then calls back to a goto method.
                mPresenter.onPayPerUseClicked();
                break;
            // pay per use by group charge row
            case 5:
                mPresenter.onGroupChargePayPerUseClicked();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // grantResults are not inspected here. The presenter is only told that the location
        // request finished.
        if (requestCode == REQUEST_PERMISSION_FIND_LOCATION) {
            mPresenter.onRequestFindLocationResult();
        }
    }

    @Override
    public void onClick(View v) {
        // Reached from a tap on the summary card. The presenter then calls a history method such
        // as gotoHistoryUsagePage.
        mPresenter.onViewHistoryPackageClicked();
    }
}
