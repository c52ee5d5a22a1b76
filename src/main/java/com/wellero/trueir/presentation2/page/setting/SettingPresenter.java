/*
 * Drives the settings screen by building setting rows from a HomeItem, keeping their switch state
 * in step with values stored in IRPreference, and sending toggle requests back out. At start-up it
 * asks an Agent for service status when there is a network connection and IRPreference.isTrue()
 * holds; otherwise it shows rows at once. The Agent answers through onSuccess, onFailed and
 * onReachCreditLimit, which save the item and rebuild the list. While any switch row is marked in
 * progress, a delayed handler message requests the status again every 30 seconds. Each toggle goes
 * through its own SetServiceStatusManager, whose reply writes the new value into the cached
 * HomeItem and preferences before the rows refresh.
 */
package com.wellero.trueir.presentation2.page.setting;

import android.content.Context;
import android.os.Message;

import com.google.gson.Gson;
import com.cyneno.android.tool.os.UIHandler;
import com.cyneno.android.tool.utils.HttpUtils;
import com.cyneno.android.tool.utils.JSONObjectBuilder;
import com.wellero.trueir.Agent;
import com.wellero.trueir.AgentListener;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.data.PackageStatus;
import com.wellero.trueir.data.db.IIRDatabase;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.item.AppInfoItem;
import com.wellero.trueir.data.item.HomeItem;
import com.wellero.trueir.data.item.ServiceItem;
import com.wellero.trueir.data.item.SettingItem;
import com.wellero.trueir.presentation2.model.ISettingModel;
import com.wellero.trueir.presentation2.model.impl.LanguageSettingModel;
import com.wellero.trueir.presentation2.model.impl.SwitchSettingModel;
import com.wellero.trueir.presentation2.model.impl.TitleSettingModel;
import com.wellero.trueir.presentation2.presenter.impl.TitlePresenter;
import com.wellero.trueir.presentation2.view.ITitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

public class SettingPresenter<V extends SettingContract.ISettingView & ITitleView>
        extends TitlePresenter<V>
        implements SettingContract.ISettingPresenter, AgentListener {
    /**
     * Message code for the delayed status reload; stopWait removes messages with this code only,
     * so other handler messages are left alone.
     */
    private static final int ACTION_RELOAD_SETTING = 0x124;
    /**
     * Delay between status polls: 1000 * 30 = 30 000 ms, which is 30 seconds.
     */
    private static final int INTERVAL = 1000 * 30;
    /**
     * Rows given to the view. initSetting clears and refills this same list, so after the first
     * build the view always receives the same list object.
     */
    private ArrayList<ISettingModel> mSettingUiList;
    /**
     * This field and the three below point to the switch rows now in the list, or stay null when
     * the matching SettingItem was missing or hidden. updateSetting and the confirm callbacks act
     * on rows through them.
     */
    private SwitchSettingModel mPushModel;
    private SwitchSettingModel mDataServiceModel;
    private SwitchSettingModel mIRActivationModel;
    private SwitchSettingModel mSmartDataProtectionModel;
    private IIRDatabase mDatabase;
    private Agent mAgent;
    /**
     * Last HomeItem given to initSetting or received from the Agent; saveHomeItem(ServiceItem)
     * patches it after a successful toggle.
     */
    private HomeItem mHomeItem;
    private UIHandler mHandler = new UIHandler() {
        @Override
        public void handleMessage(Message msg) {
            // When the reload message fires, status is requested again only if
            // IRPreference.isTrue() holds. The reply reaches onSuccess, which rebuilds the rows;
            // updateSetting then schedules the next poll if a row is still in progress.
            if (msg.what == ACTION_RELOAD_SETTING) {
                if (IRPreference.isTrue()) {
                    mAgent.getServiceStatus(IRPreference.getMSISDN());
                }
            } else {
                super.handleMessage(msg);
            }
        }
    };

    /**
     * init runs straight from the constructor, so the view must already be able to show loading or
     * receive rows when the presenter is created.
     */
    public SettingPresenter(V view, IIRDatabase database) {
        super(view);
        mDatabase = database;
        setTitle(R.string.setting_page_title);
        init();
    }

    /**
     * Called after each rebuild and from both connectivity callbacks, so the enabled state of
     * switch rows follows the network state.
     */
    private void checkConnectivity() {
        if (HttpUtils.isHasNetworkConnection(getContext())) {
            enableSetting();
        } else {
            disableSetting();
        }
    }

    private void init() {
        final Context context = getContext();
        // Used for status and IR-close queries. Toggle requests create their own Agents in
        // SetServiceStatusManager, so their replies go to that listener rather than to this
        // presenter.
        mAgent = new Agent(context);
        mAgent.setAgentListener(this);
        registerLanguageChangeListener();
        registerConnectivity();
        // A fetch starts only with a network connection and IRPreference.isTrue(); loading then
        // stays shown until a reply hides it. In the other two cases only the language row is
        // built and nothing is requested.
        if (HttpUtils.isHasNetworkConnection(getContext())) {
            if (IRPreference.isTrue()) {
                showLoading();
                mAgent.getServiceStatus(IRPreference.getMSISDN());
            } else {
                initSetting(null);
            }
        } else {
            initSetting(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending reload so no status request is sent after the screen is destroyed.
        stopWait();
    }

    /**
     * Rebuilds the row list from item. With a null item only the language row is listed; the four
     * switch fields keep their earlier values because they are assigned only inside the non-null
     * branch.
     */
    private void initSetting(HomeItem item) {
        mHomeItem = item;
        if (mSettingUiList == null) {
            mSettingUiList = new ArrayList<>();
        } else {
            mSettingUiList.clear();
        }
        // The language row is always first and is present even when item is null.
        mSettingUiList.add(new LanguageSettingModel());
        SwitchSettingModel dataService = null;
        SwitchSettingModel irActivation = null;
        SwitchSettingModel smartDataProtection = null;
        SwitchSettingModel push = null;
        TitleSettingModel dataUsageManagement = null;
        if (item != null) {
            SettingItem pushNotification = item.push_notification_item;
            SettingItem smartDataProtect = item.data_roaming_protection_item;
            SettingItem dService = item.data_service_item;
            SettingItem irActive = item.ir_activation_item;
            if ((dService != null) && dService.isShow()) {
                // Ids given to create are 2 for data service, 1 for IR activation, 4 for smart
                // protection and 5 for push. onSettingClicked and SetServiceStatusManager.request
                // switch on these same ids. Each row starts enabled; checkConnectivity below may
                // disable it.
                dataService = (SwitchSettingModel) SwitchSettingModel.create(2)
                        .title(R.string.setting_page_header_data_roaming)
                        .block(dService.isBlock())
                        .enable(true);
            }
            if ((irActive != null) && irActive.isShow()) {
                irActivation = (SwitchSettingModel) SwitchSettingModel.create(1)
                        .title(R.string.setting_page_header_ir_activation)
                        .subTitle(R.string.setting_page_detail_ir_activation)
                        .block(irActive.isBlock())
                        .enable(true);
            }
            if ((smartDataProtect != null) && smartDataProtect.isShow()) {
                smartDataProtection = (SwitchSettingModel) SwitchSettingModel.create(4)
                        .title(R.string.setting_page_sub_header_smart_data_roaming_protection)
                        .subTitle(R.string.setting_page_detail_smart_data_roaming_protection)
                        .block(smartDataProtect.isBlock())
                        .enable(true);
            }
            if ((pushNotification != null) && pushNotification.isShow()) {
                push = (SwitchSettingModel) SwitchSettingModel.create(5)
                        .title(R.string.setting_page_sub_header_notification)
                        .subTitle(R.string.setting_page_detail_notification)
                        .block(pushNotification.isBlock())
                        .enable(true);
            }

            // Group row with id 3 is built only when at least one of its two children exists. For
            // example, protection shown and push hidden gives a group with one sub-row.
            if ((smartDataProtection != null) || (push != null)) {
                dataUsageManagement = new TitleSettingModel(3, R.string.setting_page_header_data_cost_control);
                if (smartDataProtection != null) {
                    dataUsageManagement.addSubMenu(smartDataProtection);
                }
                if (push != null) {
                    dataUsageManagement.addSubMenu(push);
                }
            }
            // Top-level order is language, IR activation, data service, then the group.
            if (irActivation != null) {
                mSettingUiList.add(irActivation);
            }
            if (dataService != null) {
                mSettingUiList.add(dataService);
            }
            if (dataUsageManagement != null) {
                mSettingUiList.add(dataUsageManagement);
            }
            mDataServiceModel = dataService;
            mIRActivationModel = irActivation;
            mSmartDataProtectionModel = smartDataProtection;
            mPushModel = push;
        }
        // updateSetting first fills the rows from preferences, then checkConnectivity sets their
        // enabled flags, and only then does the view get the list.
        updateSetting();
        checkConnectivity();
        getView().showSetting(mSettingUiList);
    }

    @Override
    protected void onConnected() {
        checkConnectivity();
    }

    @Override
    protected void onDisconnected() {
        checkConnectivity();
    }

    /**
     * Copies in-progress and active flags from IRPreference into each switch row; the push row
     * gets only its active flag here. It then redraws and re-checks whether polling is needed.
     */
    private void updateSetting() {
        if (mDataServiceModel != null) {
            mDataServiceModel.inProgress(IRPreference.isDataServiceInProgress())
                    .active(IRPreference.isDataServiceEnable());
        }
        if (mIRActivationModel != null) {
            mIRActivationModel.inProgress(IRPreference.isIRActivationInProgress())
                    .active(IRPreference.isIRActivationEnable());
        }
        if (mSmartDataProtectionModel != null) {
            mSmartDataProtectionModel.inProgress(IRPreference.isSmartDataProtectionInProgress())
                    .active(IRPreference.isSmartDataProtectionEnable());
        }
        if (mPushModel != null) {
            mPushModel.active(IRPreference.isPushNotificationEnable());
        }
        getView().updateSetting();
        checkIsInProgress();
    }

    // While any setting is still in progress, poll the service status again later.
    private void checkIsInProgress() {
        // Cancelling first keeps at most one reload pending. A new one is scheduled only if some
        // row is still in progress, so polling stops once none is.
        stopWait();
        if ((mSettingUiList != null) && (mSettingUiList.size() > 0)) {
            for (ISettingModel uiModel : mSettingUiList) {
                if (checkIsInProgress(uiModel)) {
                    startWait();
                    break;
                }
            }
        }
    }

    /**
     * Recursive check: a switch row answers directly, and a title row is in progress if any of its
     * sub-menus is. Any other row type, such as the language row, gives false.
     */
    private boolean checkIsInProgress(ISettingModel model) {
        if (model instanceof SwitchSettingModel) {
            SwitchSettingModel switchSettingModel = (SwitchSettingModel) model;
            if (switchSettingModel.isInProgress()) {
                return true;
            }
        } else if (model instanceof TitleSettingModel) {
            TitleSettingModel titleSettingModel = (TitleSettingModel) model;
            List<ISettingModel> list = titleSettingModel.getSubMenus();
            if ((list != null) && (list.size() > 0)) {
                for (ISettingModel uiModel : list) {
                    if (checkIsInProgress(uiModel)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void startWait() {
        // Removing before sending means repeated calls still leave a single pending reload.
        stopWait();
        mHandler.sendEmptyMessageDelayed(ACTION_RELOAD_SETTING, INTERVAL);
    }

    private void stopWait() {
        mHandler.removeMessages(ACTION_RELOAD_SETTING);
    }

    /**
     * Each call makes a new manager with its own Agent, so toggles on different rows each get
     * their own reply and in-progress handling.
     */
    private void setStatus(SwitchSettingModel uiModel, boolean value) {
        SetServiceStatusManager manager = new SetServiceStatusManager(uiModel);
        manager.request(value);
    }

    private void enableSetting() {
        if (mSettingUiList == null) {
            return;
        }
        enableSetting(mSettingUiList, true);
        getView().updateSetting();
    }

    private void disableSetting() {
        if (mSettingUiList == null) {
            return;
        }
        enableSetting(mSettingUiList, false);
        getView().updateSetting();
    }

    /**
     * Rows whose layoutType() is 1 get the flag directly; rows whose type is 2 are cast to
     * TitleSettingModel and handled through their sub-menus. Rows of any other type are left
     * untouched.
     */
    private void enableSetting(List<ISettingModel> models, boolean enable) {
        for (ISettingModel model : models) {
            if (model.layoutType() == 1) {
                model.enable(enable);
            } else if (model.layoutType() == 2) {
                enableSetting(((TitleSettingModel) model).getSubMenus(), enable);
            }
        }
    }

    @Override
    public void onSettingClicked(ISettingModel model) {
        SettingContract.ISettingView view = getView();
        // A blocked row first has its switches reset from stored preferences, then shows a notice.
        // The text is the AppInfoItem description, or the setting_page_block string when there is
        // none.
        if (model.block()) {
            updateSetting();
            AppInfoItem item = mDatabase.getAppInfoItemForSettingBlock();
            String contactMessage = getString(R.string.setting_page_block);
            showError(R.string.setting_page_notice, item != null ? item.description() : contactMessage);
        } else {
            switch (model.id()) {
                case 0:
                    view.showLanguageSelector();
                    break;
                case 2:
                case 4:
                case 1:
                    // check sends a user who is not logged in to the login screen and returns
                    // false. Either way view.updateSetting below redraws the rows from their
                    // models.
                    if (check(model)) {
                        SwitchSettingModel switchSettingModel = (SwitchSettingModel) model;
                        // When value() is true the disable path is taken; otherwise the enable
                        // path is taken.
                        if (switchSettingModel.value()) {
                            switch (model.id()) {
                                case 2:
                                    view.askForConfirmDisableDataService();
                                    break;
                                case 4:
                                    view.askForConfirmDisableSmartProtection();
                                    break;
                                case 1:
                                    showLoading();
                                    // Disabling IR activation takes several steps. First a status
                                    // query runs, and onSuccess with GET_STATUS_FOR_IR shows a
                                    // confirm dialog. Next onConfirmDisableIRActivation opens OTP,
                                    // and finally onOTPSuccess sends the request.
                                    mAgent.getStatusForCloseIR();
                                    break;
                            }
                        } else {
                            switch (model.id()) {
                                case 2:
                                    view.askForConfirmEnableDataService();
                                    break;
                                case 4:
                                    view.askForConfirmEnableSmartProtection();
                                    break;
                                case 1:
                                    view.askForConfirmEnableIRActivation(IRPreference.isPrepaid());
                                    break;
                            }
                        }
                    }
                    view.updateSetting();
                    break;
                case 5:
                    // Push is handled locally: the preference flips between "0" and "1", and the
                    // row reads the result back. No Agent request is sent for it here.
                    if (!IRPreference.isLogin()) {
                        view.gotoLoginTrueID();
                        view.updateSetting();
                    } else {
                        SwitchSettingModel switchModel = (SwitchSettingModel) model;
                        if (switchModel.value()) {
                            IRPreference.setPushNotification("0");
                        } else {
                            IRPreference.setPushNotification("1");
                        }
                        switchModel.active(IRPreference.isPushNotificationEnable());
                    }
                    break;
            }
        }
    }

    private boolean check(ISettingModel model) {
        if (!IRPreference.isLogin()) {
            getView().gotoLoginTrueID();
            return false;
        }
        return true;
    }

    @Override
    public void onTrueIDLoginFailed(String message) {
        showError(message);
    }

    @Override
    public void onTrueIDLoginSuccess() {
    }

    /**
     * Last step of the IR disable path started in onSettingClicked.
     */
    @Override
    public void onOTPSuccess() {
        setStatus(mIRActivationModel, false);
    }

    @Override
    public void onSelectLanguage(int which) {
        getContext();
        // Only indices 0 and 1 are accepted; any other value leaves the language and the screen
        // unchanged.
        if ((which == 0) || (which == 1)) {
            LanguageManager.getInstance().setCurrentLanguage(which);
            getView().recreate();
        }
    }

    @Override
    public void onConfirmEnableDataService() {
        setStatus(mDataServiceModel, true);
    }

    @Override
    public void onConfirmDisableDataService() {
        setStatus(mDataServiceModel, false);
    }

    @Override
    public void onConfirmEnableSmartProtection() {
        setStatus(mSmartDataProtectionModel, true);
    }

    @Override
    public void onConfirmDisableSmartProtection() {
        setStatus(mSmartDataProtectionModel, false);
    }

    @Override
    public void onConfirmEnableIRActivation() {
        setStatus(mIRActivationModel, true);
    }

    @Override
    public void onConfirmDisableIRActivation() {
        getView().gotoOTP();
    }

    @Override
    protected void onLanguageChanged() {
        getView().updateSetting();
        setTitle(R.string.setting_toolbar_title);
    }

    /**
     * Copies the three values returned by the server into the cached HomeItem, then saves it. Push
     * is not among them. With no cached HomeItem, nothing is stored.
     */
    private void saveHomeItem(ServiceItem item) {
        if (mHomeItem != null) {
            saveSettingItem(mHomeItem.data_service_item, item.data_service);
            saveSettingItem(mHomeItem.data_roaming_protection_item, item.data_roaming_protection);
            saveSettingItem(mHomeItem.ir_activation_item, item.ir_activation);
            saveHomeItem(mHomeItem);
        }
    }

    private void saveSettingItem(SettingItem item, String setting) {
        if (item != null) {
            item.mSetting = setting;
        }
    }

    /**
     * Writes the three switch settings into their own preferences, then saves a JSON snapshot.
     * Each key holds the Gson form of its item, or null when the item is absent.
     */
    private void saveHomeItem(HomeItem item) {
        SettingItem pushNotification = item.push_notification_item;
        SettingItem irActivation = item.ir_activation_item;
        SettingItem dataService = item.data_service_item;
        SettingItem smartDataProtection = item.data_roaming_protection_item;
        if (irActivation != null) {
            IRPreference.setIrActivation(irActivation.mSetting);
        }
        if (dataService != null) {
            IRPreference.setDataService(dataService.mSetting);
        }
        if (smartDataProtection != null) {
            IRPreference.setDataRoamingProtection(smartDataProtection.mSetting);
        }
        JSONObjectBuilder builder = JSONObjectBuilder.create();
        builder.put("push_notification", fromSettingItem(pushNotification));
        builder.put("ir_activation", fromSettingItem(irActivation));
        builder.put("data_service", fromSettingItem(dataService));
        builder.put("data_roaming_protection", fromSettingItem(smartDataProtection));
        IRPreference.saveSetting(builder.build().toString());
    }

    private JSONObject fromSettingItem(SettingItem item) {
        if (item != null) {
            return JSONObjectBuilder.create(new Gson().toJson(item)).build();
        }
        return null;
    }

    /**
     * Replies to requests made by this presenter's own Agent, either the start-up status fetch, a
     * poll, or the IR-close status query.
     */
    @Override
    public void onSuccess(int actionId, Vector data) {
        switch (actionId) {
            case Agent.GET_MOBILE_INFO_API: {
                hideLoading();
                HomeItem item = (HomeItem) data.elementAt(0);
                mHomeItem = item;
                saveHomeItem(item);
                initSetting(item);
                // The rebuild inside initSetting has already set the switch rows from preferences.
                // This sets their in-progress flags again and adds the push flag, which
                // updateSetting does not set.
                if (mIRActivationModel != null) {
                    mIRActivationModel.inProgress(IRPreference.isIRActivationInProgress());
                }
                if (mDataServiceModel != null) {
                    mDataServiceModel.inProgress(IRPreference.isDataServiceInProgress());
                }
                if (mSmartDataProtectionModel != null) {
                    mSmartDataProtectionModel.inProgress(IRPreference.isSmartDataProtectionInProgress());
                }
                if (mPushModel != null) {
                    mPushModel.inProgress(IRPreference.isPushNotificationInProgress());
                }
            } break;
            case Agent.GET_STATUS_FOR_IR:
                hideLoading();
                // The confirm dialog appears only when the stored package status converts to a
                // PackageStatus; otherwise the loading indicator simply goes away.
                PackageStatus status = PackageStatus.toPackageStatus(IRPreference.getStatusPackage());
                if (status != null) {
                    getView().askForConfirmDisableIRActivation(status);
                }
                break;
        }
    }

    @Override
    public void onFailed(int actionId, String code, String error) {
        hideLoading();
        switch (actionId) {
            case Agent.GET_STATUS_FOR_IR:
                // On failure the rows are rebuilt with a null item, so only the language row is
                // listed before the error shows.
                initSetting(null);
                showError(error);
                break;
            case Agent.GET_MOBILE_INFO_API:
                // A failed status fetch falls back to the setting kept in IRPreference instead of
                // showing an error.
                initSetting(IRPreference.getSetting());
                getView().updateSetting();
                break;
        }
    }

    @Override
    public void onReachCreditLimit(int actionId, String code, String error) {
        hideLoading();
        switch (actionId) {
            case Agent.GET_STATUS_FOR_IR:
                initSetting(null);
                break;
        }
    }

    /**
     * Created once per toggle request. It holds the target row and its own Agent, and it uses the
     * outer presenter's view, preferences helpers and updateSetting.
     */
    class SetServiceStatusManager implements AgentListener {
        private SwitchSettingModel mSwitchSettingModel;
        private Agent mAgent;

        SetServiceStatusManager(SwitchSettingModel switchSettingModel) {
            mSwitchSettingModel = switchSettingModel;
            mAgent = new Agent(getContext());
            mAgent.setAgentListener(this);
        }

        public void request(boolean status) {
            // true becomes "1" and false becomes "0". The row id picks the action name; an id
            // outside 5, 1, 2 and 4 sends nothing and leaves the row unchanged.
            String param = status ? "1" : "0";
            String action = null;
            switch (mSwitchSettingModel.id()) {
                case 5:
                    action = "push_notification";
                    break;
                case 1:
                    action = "ir_activation";
                    break;
                case 2:
                    action = "data_service";
                    break;
                case 4:
                    action = "data_roaming_protection";
                    break;
            }
            if (action != null) {
                // The row is marked in progress and redrawn before the reply arrives. Polling does
                // not start here; it is decided the next time updateSetting runs.
                mSwitchSettingModel.inProgress(true);
                mAgent.getManageService(action, param);
                getView().updateSetting();
            }
        }

        @Override
        public void onSuccess(int actionId, Vector data) {
            switch (actionId) {
                case Agent.GET_MANAGE_SERVICE_API: {
                    // On success the in-progress flag is cleared and the result is saved into the
                    // cached HomeItem and preferences. updateSetting then reloads every row from
                    // preferences and reschedules polling if one is still pending.
                    mSwitchSettingModel.inProgress(false);
                    ServiceItem serviceItem = (ServiceItem) data.get(0);
                    saveHomeItem(serviceItem);
                    updateSetting();
                } break;
            }
        }

        @Override
        public void onFailed(int actionId, String code, String error) {
            // On failure the flag is cleared, the row is redrawn and the error shown; stored
            // settings stay as they were.
            switch (actionId) {
                case Agent.GET_MANAGE_SERVICE_API: {
                    mSwitchSettingModel.inProgress(false);
                    getView().updateSetting();
                    showError(error);
                } break;
            }
        }

        @Override
        public void onReachCreditLimit(int actionId, String code, String error) {
            // Same as a failure, but no message is shown.
            switch (actionId) {
                case Agent.GET_MANAGE_SERVICE_API: {
                    mSwitchSettingModel.inProgress(false);
                    getView().updateSetting();
                } break;
            }
        }
    }
}
