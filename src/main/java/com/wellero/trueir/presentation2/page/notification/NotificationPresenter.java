/*
 * Backs the notification page: it loads the notification list, groups its entries into per-country
 * view models for the view, and acts on push messages and bill shock status requests. The
 * constructor registers for push clicks and arrivals, starts a list load, then handles any push
 * that opened the page. The list result is sorted newest first and walked once to fill country
 * builders; smart data protection entries are attached afterwards by country name, and each
 * builder is then turned into a view model. Bill shock requests go through an Agent whose
 * callbacks share the mIsLoading flag with the list load, and onDestroy removes the three
 * listeners.
 */
package com.wellero.trueir.presentation2.page.notification;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.wellero.trueir.Agent;
import com.wellero.trueir.AgentListener;
import com.wellero.trueir.NotificationManager;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.presentation2.model.IBillShockModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.IBillShockDetailViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.IBillShockViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.ICountryViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INoneFlatRateDetailViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INoneFlatRateViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INoneParticipatingViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INotificationModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.IPushMessage;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.impl.BillShockDetailViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.impl.BillShockViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.impl.CountryViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.impl.NoneFlatRateDetailViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.impl.NoneFlatRateViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.impl.NoneParticipatingViewModel;
import com.wellero.trueir.presentation2.presenter.impl.TitlePresenter;
import com.wellero.trueir.presentation2.view.ITitleView;
import com.wellero.trueir.push.PushMessageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

/**
 * V must be both the notification view and a title view. The presenter itself is passed as the
 * listener for list results, agent replies, push clicks and push arrivals, so all of those calls
 * come back into this one object.
 */
public class NotificationPresenter<V extends NotificationContract.INotificationView & ITitleView> extends TitlePresenter<V> implements NotificationContract.INotificationPresenter, NotificationManager.OnGetNotificationListener, AgentListener, PushMessageManager.OnClickPushListener, PushMessageManager.OnReceivePushListener {
    /**
     * Created on the first bill shock request and reused afterwards, with this presenter as its
     * listener.
     */
    private Agent mAgent;
    /**
     * Set by loadNotification and cleared by every list and agent callback except a credit limit
     * reply for another request code.
     */
    private boolean mIsLoading;
    /**
     * Rebuilt on each non-empty list result, with one builder per run of neighbouring same-country
     * entries after sorting; stays null while no such entry has arrived.
     */
    private ArrayList<CountryModelBuilder> mCountryModelBuilders;
    /**
     * Holds the model of the most recent bill shock status request.
     */
    private IBillShockModel mExpectBillShockModel;

    /**
     * Listeners are added before the load starts. Because loadNotification sets mIsLoading first,
     * a bill shock push handled next sends its request while the list load is still marked as
     * running; pushMessage may be null.
     */
    public NotificationPresenter(V view, IPushMessage pushMessage) {
        super(view);
        PushMessageManager.getInstance().addOnClickPushListener(this);
        PushMessageManager.getInstance().addOnReceivePushListener(this);
        loadNotification();
        handlerPushMessage(pushMessage);
    }

    /**
     * A null message does nothing. NoneFlatRate opens the cost dialog for its country, BillShock
     * passes the push itself on as the bill shock model, and FirstUse and SmartDataProtection only
     * show their text and country name as an error; any other type matches no case and is ignored.
     */
    private void handlerPushMessage(IPushMessage pushMessage) {
        if (pushMessage != null) {
            switch (pushMessage.type()) {
                case NoneFlatRate: {
                    showControlCostDialog(pushMessage.countryNameEn());
                }
                break;

                case BillShock: {
                    showActivateBillShockPage(pushMessage);
                }
                break;

                case FirstUse:
                case SmartDataProtection: {
                    showError("push = " + pushMessage.message() + "/" + pushMessage.countryNameEn());
                }
                break;
            }
        }
    }

    /**
     * Hiding first means a dialog already on screen is replaced by the one for the new country
     * instead of being stacked.
     */
    private void showControlCostDialog(String countryNameEn) {
        getView().hideControlCostDialog();
        getView().showControlCostDialog(countryNameEn);
    }

    /**
     * Does not touch mIsLoading; the reply arrives in onSuccess, onFailed or onReachCreditLimit,
     * which hide the loading indicator. The request takes the device id constant, the stored
     * MSISDN and the model's country, operator, amount and MCC/MNC.
     */
    private void showActivateBillShockPage(IBillShockModel billShockModel) {
        mExpectBillShockModel = billShockModel;
        if (mAgent == null) {
            mAgent = new Agent(getContext());
            mAgent.setAgentListener(this);
        }
        showLoading();
        mAgent.getBillShockStatus(Agent.UDID, IRPreference.getMSISDN(), billShockModel.countryNameEn(), billShockModel.operatorNameEn(), billShockModel.amount(), billShockModel.mccmnc());
    }

    @Override
    public void onDestroy() {
        NotificationManager.getInstance().removeOnGetNotificationListener(this);
        PushMessageManager.getInstance().removeOnClickPushListener(this);
        PushMessageManager.getInstance().removeOnReceivePushListener(this);
    }

    @Override
    public void loadNotification() {
        // Stops a second request while one is in flight. The flag is cleared when the list load
        // ends and in the agent callbacks, which the bill shock request also uses.
        if (mIsLoading) {
            return;
        }
        // Set before the request so that a callback delivered straight away still finds the flag
        // raised and clears it.
        mIsLoading = true;
        showLoading();
        NotificationManager.getInstance().getNotificationList(this);
    }

    @Override
    public void onControlCostClicked(INoneFlatRateViewModel noneFlatRateViewModel) {
        showControlCostDialog(noneFlatRateViewModel.countryNameEn());
    }

    @Override
    public void onTapHereClicked(IBillShockViewModel billShockViewModel) {
        if (hasWifiConnection()) {
            showError(R.string.notification_bill_shock_string_tab_here_wifi_warning_message);
        } else {
            showActivateBillShockPage(billShockViewModel);
        }
    }

    /**
     * False when there is no active network; true only when its type name equals WIFI ignoring
     * case and it reports connected.
     */
    private boolean hasWifiConnection() {
        ConnectivityManager conManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.getTypeName().equalsIgnoreCase("WIFI") && activeNetwork.isConnected();
    }

    @Override
    public void onGetNotificationList(List<INotificationModel> modelList) {
        hideLoading();
        mIsLoading = false;
        if (modelList != null && modelList.size() > 0) {
            // Sorting newest first decides grouping, the start and end dates of each group and
            // which bill shock entry becomes the primary one.
            Collections.sort(modelList, comparator);
            ArrayList<INotificationModel> smartDataProtectionList = new ArrayList<>();
            CountryModelBuilder countryModelBuilder = null;
            // Reset so a reload replaces the old groups; if every entry is smart data protection
            // it stays null and nothing is shown.
            mCountryModelBuilders = null;
            for (int i = 0; i < modelList.size(); i++) {
                INotificationModel model = modelList.get(i);
                if (model.type() == INotificationModel.Type.SmartDataProtection) {
                    smartDataProtectionList.add(model);
                } else {
                    String countryName = model.countryName();
                    if (mCountryModelBuilders == null) {
                        mCountryModelBuilders = new ArrayList<>();
                    }
                    // Groups follow runs of neighbouring entries, not unique countries. With A at
                    // 30, B at 20 and A at 10 the result is three groups A, B, A, because the
                    // country changes between the two A entries.
                    if (countryModelBuilder != null && !countryModelBuilder.mCountryName.equals(countryName)) {
                        countryModelBuilder = null;
                    }
                    if (countryModelBuilder == null) {
                        // The first entry of a run is the newest, so it sets the end date.
                        // startDate is rewritten for every entry, so it ends as the oldest: times
                        // 30, 20, 10 give end 30 and start 10.
                        countryModelBuilder = new CountryModelBuilder()
                                .countryName(model.countryName())
                                .endDate(model.eventBeginTime())
                                .timezone(model.timezone());
                        mCountryModelBuilders.add(countryModelBuilder);
                    }
                    countryModelBuilder.startDate(model.eventBeginTime());
                    // Types other than NoneFlatRate and BillShock add no child here but still open
                    // or extend a country group and its dates.
                    switch (model.type()) {
                        // The first NoneFlatRate entry in a group fixes the flag and English
                        // country name; every entry, including that first one, is added as a
                        // detail.
                        case NoneFlatRate: {
                            NoneFlatRateModelBuilder noneFlatRateModelBuilder = countryModelBuilder.noneFlatRate();
                            if (noneFlatRateModelBuilder == null) {
                                noneFlatRateModelBuilder = new NoneFlatRateModelBuilder()
                                        .noneFlatRate(model.isNoneFlatRate())
                                        .countryNameEn(model.countryNameEn());
                                countryModelBuilder.noneFlatRate(noneFlatRateModelBuilder);
                            }
                            noneFlatRateModelBuilder.addDetail(new NoneFlatRateDetailModelBuilder(model));
                        }
                        break;

                        // The newest bill shock entry of the group becomes the builder's primary
                        // model and is not added as a detail; only later, older entries become
                        // details.
                        case BillShock: {
                            BillShockModelBuilder billShockModelBuilder = countryModelBuilder.billShock();
                            if (billShockModelBuilder == null) {
                                countryModelBuilder.billShock(new BillShockModelBuilder(model));
                            } else {
                                billShockModelBuilder.addDetail(new BillShockDetailModelBuilder(model));
                            }
                        }
                        break;
                    }
                }
            }
            // An entry is added to every group with an equal country name, so a country split into
            // two runs gets it in both. Entries whose country has no group, or all entries when
            // there are no groups, are dropped.
            if (smartDataProtectionList.size() > 0) {
                if (mCountryModelBuilders != null && mCountryModelBuilders.size() > 0) {
                    for (INotificationModel model : smartDataProtectionList) {
                        String countryName = model.countryName();
                        for (CountryModelBuilder builder : mCountryModelBuilders) {
                            if (builder.mCountryName.equals(countryName)) {
                                NoneParticipatingModelBuilder noneParticipatingModelBuilder = builder.smartDataProtection();
                                if (noneParticipatingModelBuilder == null) {
                                    noneParticipatingModelBuilder = new NoneParticipatingModelBuilder();
                                    builder.smartDataProtection(noneParticipatingModelBuilder);
                                }
                                noneParticipatingModelBuilder.addItem(model);
                            }
                        }
                    }
                }
            }
            // View models keep the group order, newest group first, and the view is only updated
            // when at least one group exists.
            if (mCountryModelBuilders != null && mCountryModelBuilders.size() > 0) {
                ArrayList<ICountryViewModel> countryViewModelList = new ArrayList<>();
                for (CountryModelBuilder builder : mCountryModelBuilders) {
                    countryViewModelList.add(builder.build());
                }
                getView().showNotificationList(countryViewModelList);
            }
        }
    }

    @Override
    public void onGetNotificationListFailed(String code, String message) {
        hideLoading();
        mIsLoading = false;
        if (!code.equals("D")) {
            showError(message);
        }
    }

    @Override
    public void onSuccess(int reqCode, Vector returnParams) {
        hideLoading();
        mIsLoading = false;
        if (reqCode==Agent.GET_BILL_SHOCK_STATUS_API){
            showError(getString(R.string.notification_bill_shock_string_billshock_unblock_title),getString(R.string.notification_bill_shock_string_billshock_unblock_message));
        }
    }

    @Override
    public void onFailed(int reqCode, String code, String message) {
        hideLoading();
        mIsLoading = false;
        if (!code.equals("D")) {
            showError(message);
        }
    }

    @Override
    public void onReachCreditLimit(int reqCode, String returnCode, String message) {
        if (reqCode==Agent.GET_BILL_SHOCK_STATUS_API) {
            hideLoading();
            mIsLoading = false;
        }
    }

    @Override
    public boolean onPushClicked() {
        PushMessageManager manager = PushMessageManager.getInstance();
        IPushMessage pushMessage = manager.getActivePushMessage();
        manager.clearActivePushMessage();
        handlerPushMessage(pushMessage);
        return true;
    }

    @Override
    public void onReceivePush() {
        loadNotification();
    }

    /**
     * Mutable accumulator for one country group; the no-argument getters return the child builder
     * or null when that kind of entry has not been seen.
     */
    class CountryModelBuilder {
        private String mCountryName;
        private long mStartDate;
        private long mEndDate;
        private TimeZone mTimeZone;
        private NoneFlatRateModelBuilder mNoneFlatRateModelBuilder;
        private BillShockModelBuilder mBillShockModelBuilder;
        private NoneParticipatingModelBuilder mNoneParticipatingModelBuilder;

        public CountryModelBuilder countryName(String name) {
            mCountryName = name;
            return this;
        }

        public CountryModelBuilder startDate(long date) {
            mStartDate = date;
            return this;
        }

        public CountryModelBuilder endDate(long date) {
            mEndDate = date;
            return this;
        }

        public CountryModelBuilder timezone(TimeZone timeZone) {
            mTimeZone = timeZone;
            return this;
        }

        public CountryModelBuilder noneFlatRate(NoneFlatRateModelBuilder builder) {
            mNoneFlatRateModelBuilder = builder;
            return this;
        }

        public NoneFlatRateModelBuilder noneFlatRate() {
            return mNoneFlatRateModelBuilder;
        }

        public CountryModelBuilder billShock(BillShockModelBuilder builder) {
            mBillShockModelBuilder = builder;
            return this;
        }

        public BillShockModelBuilder billShock() {
            return mBillShockModelBuilder;
        }

        public CountryModelBuilder smartDataProtection(NoneParticipatingModelBuilder builder) {
            mNoneParticipatingModelBuilder = builder;
            return this;
        }

        public NoneParticipatingModelBuilder smartDataProtection() {
            return mNoneParticipatingModelBuilder;
        }

        /**
         * Dates are passed as start then end, oldest then newest. Each child view model is set
         * only when its builder exists, so a group may have none of them.
         */
        public ICountryViewModel build() {
            CountryViewModel model = new CountryViewModel()
                    .countryName(mCountryName)
                    .date(mStartDate, mEndDate)
                    .timezone(mTimeZone);

            if (mNoneFlatRateModelBuilder != null) {
                model.noneFlatRate(mNoneFlatRateModelBuilder.build());
            }
            if (mBillShockModelBuilder != null) {
                model.billShock(mBillShockModelBuilder.build());
            }
            if (mNoneParticipatingModelBuilder != null) {
                model.smartDataProtection(mNoneParticipatingModelBuilder.build());
            }
            return model;
        }
    }

    /**
     * Collects every NoneFlatRate entry of one group as a detail builder.
     */
    class NoneFlatRateModelBuilder {
        private boolean mIsNoneFlatRate;
        private String mCountryNameEn;
        private ArrayList<NoneFlatRateDetailModelBuilder> mDetailList;

        public NoneFlatRateModelBuilder noneFlatRate(boolean noneFlatRate) {
            mIsNoneFlatRate = noneFlatRate;
            return this;
        }

        public NoneFlatRateModelBuilder countryNameEn(String countryNameEn) {
            mCountryNameEn = countryNameEn;
            return this;
        }

        public NoneFlatRateModelBuilder addDetail(NoneFlatRateDetailModelBuilder builder) {
            if (mDetailList == null) {
                mDetailList = new ArrayList<>();
            }
            mDetailList.add(builder);
            return this;
        }

        /**
         * Details are added in list order, newest first. lastUpdateDate keeps the larger of its
         * value so far and each entry's time: starting from the view model's initial value,
         * entries at 30 and 20 leave it at 30 unless the start was already higher.
         */
        public INoneFlatRateViewModel build() {
            NoneFlatRateViewModel model = new NoneFlatRateViewModel()
                    .noneFlatRate(mIsNoneFlatRate)
                    .countryNameEn(mCountryNameEn);

            if (mDetailList != null && mDetailList.size() > 0) {
                for (NoneFlatRateDetailModelBuilder builder : mDetailList) {
                    INotificationModel detailModel = builder.model();
                    long previousDate = model.lastUpdateDate();
                    long currentDate = detailModel.eventBeginTime();
                    model.addDetail(builder.build());
                    model.addItem(detailModel);
                    if (previousDate < currentDate) {
                        previousDate = currentDate;
                    }
                    model.lastUpdateDate(previousDate);
                }
            }
            return model;
        }
    }

    /**
     * Wraps the group's newest bill shock entry, whose fields fill the view model; older entries
     * are added as details.
     */
    class BillShockModelBuilder extends NotificationModelBuilder {
        private ArrayList<BillShockDetailModelBuilder> mDetailList;

        public BillShockModelBuilder(INotificationModel model) {
            super(model);
        }

        public BillShockModelBuilder addDetail(BillShockDetailModelBuilder builder) {
            if (mDetailList == null) {
                mDetailList = new ArrayList<>();
            }
            mDetailList.add(builder);
            return this;
        }

        /**
         * The primary entry is added first and seeds lastUpdateDate, then details are merged in.
         * With a primary at 50 and details at 40 and 30 the value stays 50, since the sort puts
         * the primary first.
         */
        public IBillShockViewModel build() {
            INotificationModel model = model();
            BillShockViewModel viewModel = new BillShockViewModel()
                    .amount(model.amount())
                    .countryNameEn(model.countryNameEn())
                    .operatorNameEn(model.operatorNameEn())
                    .mccmnc(model.mccmnc())
                    .billShockUrl(model.url())
                    .billShockStatus(model.billShockStatus());
            viewModel.addItem(model());

            viewModel.lastUpdateDate(model().eventBeginTime());
            if (mDetailList != null && mDetailList.size() > 0) {
                for (BillShockDetailModelBuilder builder : mDetailList) {
                    INotificationModel detailModel = builder.model();
                    long previousDate = viewModel.lastUpdateDate();
                    long currentDate = detailModel.eventBeginTime();
                    viewModel.addDetail(builder.build());
                    viewModel.addItem(detailModel);
                    if (previousDate < currentDate) {
                        previousDate = currentDate;
                    }
                    viewModel.lastUpdateDate(previousDate);
                }
            }
            return viewModel;
        }
    }

    /**
     * Turns one NoneFlatRate entry into a detail row using its operator name, its three text
     * fields, its time and its timezone.
     */
    class NoneFlatRateDetailModelBuilder extends NotificationModelBuilder {
        public NoneFlatRateDetailModelBuilder(INotificationModel model) {
            super(model);
        }

        public INoneFlatRateDetailViewModel build() {
            INotificationModel model = model();
            INoneFlatRateDetailViewModel detailViewModel = new NoneFlatRateDetailViewModel()
                    .operatorName(model.operatorName())
                    .detail(model.text1(), model.text2(), model.text3())
                    .date(model.eventBeginTime())
                    .timezone(model.timezone());
            return detailViewModel;
        }
    }

    /**
     * Turns one older bill shock entry into a detail row with its amount, time and timezone.
     */
    class BillShockDetailModelBuilder extends NotificationModelBuilder {
        public BillShockDetailModelBuilder(INotificationModel model) {
            super(model);
        }

        public IBillShockDetailViewModel build() {
            INotificationModel model = model();
            IBillShockDetailViewModel viewModel = new BillShockDetailViewModel()
                    .amount(model.amount())
                    .date(model.eventBeginTime())
                    .timezone(model.timezone());
            return viewModel;
        }
    }

    /**
     * Gathers the smart data protection entries matched to one group; build adds each one and
     * keeps the latest eventBeginTime as lastUpdateDate.
     */
    class NoneParticipatingModelBuilder {
        private ArrayList<INotificationModel> mItemList;

        public NoneParticipatingModelBuilder addItem(INotificationModel model) {
            if (mItemList == null) {
                mItemList = new ArrayList<>();
            }
            mItemList.add(model);
            return this;
        }

        public INoneParticipatingViewModel build() {
            NoneParticipatingViewModel viewModel = new NoneParticipatingViewModel();
            if (mItemList != null && mItemList.size() > 0) {
                for (INotificationModel model : mItemList) {
                    long previousDate = viewModel.lastUpdateDate();
                    long currentDate = model.eventBeginTime();
                    viewModel.addItem(model);
                    if (previousDate < currentDate) {
                        previousDate = currentDate;
                    }
                    viewModel.lastUpdateDate(previousDate);
                }
            }
            return viewModel;
        }
    }

    /**
     * Holds the single source entry that a subclass reads in its build.
     */
    class NotificationModelBuilder {
        private INotificationModel mNotificationModel;

        public NotificationModelBuilder(INotificationModel model) {
            mNotificationModel = model;
        }

        public INotificationModel model() {
            return mNotificationModel;
        }
    }

    /**
     * Sorts by eventBeginTime in descending order. Comparing instead of subtracting avoids
     * overflowing a long difference into an int: A at 100 and B at 200 returns 1, so B comes
     * first. Collections.sort is stable, so entries with equal times keep their incoming order.
     */
    private Comparator<INotificationModel> comparator = new Comparator<INotificationModel>() {
        @Override
        public int compare(INotificationModel modelA, INotificationModel modelB) {
            long mlsA = modelA.eventBeginTime();
            long mlsB = modelB.eventBeginTime();
            if (mlsA < mlsB) {
                return 1;
            } else if (mlsA > mlsB) {
                return -1;
            } else {
                return 0;
            }
        }
    };
}
