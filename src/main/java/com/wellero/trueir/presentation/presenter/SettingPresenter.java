/*
 * Runs the service settings screen: on start it may ask the Agent for service status, renders the
 * switches, and enables them only with a network connection. Each switch change renders a pending
 * "2", saves the stored value, then sends a manage service request; success renders the server's
 * state, while failure restores the saved value in IRPreference and renders it with a warning. The
 * type and saved values are static fields shared by every instance, and callback view updates are
 * posted to the main looper and skipped when the fragment is detached.
 */
package com.wellero.trueir.presentation.presenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.wellero.trueir.Agent;
import com.wellero.trueir.AgentListener;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.item.HomeItem;
import com.wellero.trueir.data.item.ServiceItem;
import com.wellero.trueir.presentation.navigation.Navigator;
import com.wellero.trueir.presentation.view.SettingView;
import com.wellero.trueir.presentation.view.activity.BaseActivity;
import com.wellero.trueir.presentation.view.fragment.SettingFragment;

import java.util.Vector;

/**
 * Presenter for service settings. Each change calls manage service and, when it returns, writes
 * the returned status into IRPreference, or the stored one back on failure.
 */
public class SettingPresenter implements Presenter, AgentListener {
    private final SettingView settingView;
    private Agent agent;
    /**
     * Names the last requested change; both callbacks branch on it to pick the preference and
     * switch to update, so it tracks one pending request at a time.
     */
    public static String Type = "";
    /**
     * The Status_ fields hold stored values captured before a change, which onFailed writes and
     * renders back.
     */
    public static String Status_DataService = "";
    public static String Status_IR = "";
    public static String Status_Push = "";
    public static String Status_DataRoamingProtection = "";

    public SettingPresenter(SettingView settingView) {
        if (settingView == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
        this.settingView = settingView;
        agent = new Agent(this.settingView.getContext());
        // With this presenter as listener, request results land in the callbacks below.
        agent.setAgentListener(this);
    }

    public void initialize() {
        // When isNoneTrue returns false, a dialog the user cannot dismiss is shown and two status
        // requests go out; otherwise the screen renders from stored values only.
        if (!((BaseActivity) ((Fragment) settingView).getActivity()).isNoneTrue()) {
            Dialog dialog = ((BaseActivity) ((Fragment)settingView).getActivity()).showProgressDialog();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            agent.getServiceStatus(IRPreference.getMSISDN());
            agent.getStatusForCloseIR();
        }
        // Runs on every start, whether or not the requests above were sent.
        settingView.renderSetting();

        // The switches are disabled only when both of the first two network flags are false.
        boolean[] bNet = agent.haveNetworkConnection();
        if (!bNet[0] && !bNet[1]) {
            settingView.setEnableSetting(false);
        } else {
            settingView.setEnableSetting(true);
        }
    }

    public void onStringLocalizeChanged(Context context, RecyclerView recyclerView, TextView txt_title) {
        // Rebinding every row lets the adapter pick up strings in the new language; the title view
        // is optional.
        recyclerView.getAdapter().notifyDataSetChanged();
        if (txt_title != null) {
            txt_title.setText(context.getResources().getString(R.string.setting_toolbar_title));
        }
    }

    public void setDataService(String strStatus) {
        settingView.renderDataService("2");
        Type = "data_service";
        // Captured before the call and written back to IRPreference on failure; a success stores
        // the state the server returns.
        Status_DataService = IRPreference.getDataService();
        agent.getManageService("data_service", strStatus);
    }

    public void setSmartDataRoamingProtection(String strStatus) {
        settingView.renderSmartDataRoamingProtection("2");
        Type = "data_roaming_protection";
        // Same capture as in setDataService, here for the roaming switch.
        Status_DataRoamingProtection = IRPreference.getDataRoamingProtection();
        agent.getManageService("data_roaming_protection", strStatus);
    }

    public void setPush(String strStatus) {
        // No request is sent for push; the switch is only rendered with the given value.
        settingView.renderPushNotification(strStatus);
    }

    public void setIR(String strStatus) {
        settingView.renderIrActivationDialog("2");
        Status_IR = IRPreference.getIrActivation();
        agent.getManageService("ir_activation", strStatus);
        Type = "ir_activation";
        // Posts a re-render of all four switches from IRPreference, where IR still holds its old
        // value until the manage service callback updates it.
        this.renderSetting();
    }

    public void onDataServiceTurnOnOkButtonClick() {
        this.setDataService("1");
    }

    public void onDataServiceTurnOffOkButtonClick() {
        this.setDataService("0");
    }

    /**
     * Cancel on a turn-on dialog puts the switch back to "0"; cancel on a turn-off dialog puts it
     * back to "1".
     */
    public void onDataServiceTurnOnCancelButtonClick() {
        settingView.renderDataService("0");
    }

    public void onDataServiceTurnOffCancelButtonClick() {
        settingView.renderDataService("1");
    }

    public void onSmartDataRoamingProtectionTurnOnOkButtonClick() {
        this.setSmartDataRoamingProtection("1");
    }

    public void onSmartDataRoamingProtectionTurnOffOkButtonClick() {
        this.setSmartDataRoamingProtection("0");
    }

    public void onSmartDataRoamingProtectionTurnOnCancelButtonClick() {
        settingView.renderSmartDataRoamingProtection("0");
    }

    public void onSmartDataRoamingProtectionTurnOffCancelButtonClick() {
        settingView.renderSmartDataRoamingProtection("1");
    }

    public void onPushNotificationTurnOn() {
        this.setPush("1");
    }

    public void onPushNotificationTurnOff() {
        this.setPush("0");
    }

    public void onIrActivationCancelDialogClicked() {
        settingView.renderIrActivationDialog(IRPreference.getIrActivation());
    }

    public void onIrActivationOkDialogClicked() {
        // Toggles from the stored value: "1" sends "0" and "0" sends "1"; any other stored value
        // sends nothing.
        if (IRPreference.getIrActivation().equals("1")) {
            this.setIR("0");
        } else if (IRPreference.getIrActivation().equals("0")) {
            this.setIR("1");
        }
    }

    public void gotoOTP(Fragment fragment) {
        // Navigation starts from the parent fragment when there is one, otherwise from this
        // fragment.
        if (fragment.getParentFragment() != null) {
            new Navigator().navigateToOtpFromSettingFragment(fragment.getParentFragment());
        } else {
            new Navigator().navigateToOtpFromSettingFragment(fragment);
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void onSuccess(int code, Vector items) {
        // 9589: manage service result
        if (code == Agent.GET_MANAGE_SERVICE_API) {
            ((BaseActivity) ((Fragment)settingView).getActivity()).hideProgressDialog();
            // A null or empty result hides the dialog and changes nothing else.
            if (items != null && items.size() > 0) {
                final ServiceItem serviceItem = (ServiceItem) items.elementAt(0);
                // Only the field named by Type is written; the other switches keep their stored
                // values.
                if (Type.equals("data_service")) {
                    IRPreference.setDataService(serviceItem.data_service);
                } else if (Type.equals("data_roaming_protection")) {
                    IRPreference.setDataRoamingProtection(serviceItem.data_roaming_protection);
                } else if (Type.equals("ir_activation")) {
                    IRPreference.setIrActivation(serviceItem.ir_activation);
                } else if (Type.equals("push_notification")) {
                }
                // The preference is already written above, so skipping the view update for a
                // fragment without context, detached or being removed still leaves the new state
                // for a later render.
                if (settingView.getContext() != null && !((Fragment)settingView).isDetached() && !((Fragment) settingView).isRemoving()) {
                    Handler mainHandler = new Handler(settingView.getContext().getMainLooper());
                    Runnable myRunnable = new Runnable() {
                        public void run() {
                            if (Type.equals("data_service")) {
                                settingView.renderDataService(serviceItem.data_service);
                            } else if (Type.equals("data_roaming_protection")) {
                                settingView.renderSmartDataRoamingProtection(serviceItem.data_roaming_protection);
                            } else if (Type.equals("ir_activation")) {
                                settingView.renderIrActivationDialog(serviceItem.ir_activation);
                            } else if (Type.equals("push_notification")) {
                                // For push, a "1" from the server registers for push through the
                                // Agent instead of rendering a switch.
                                if (serviceItem.push_notification.equals("1")) {
                                    agent.registerPush();
                                }
                            }
                        }
                    };
                    mainHandler.post(myRunnable);
                }
            }
        }
        // 9578: mobile info received
        else if (code == Agent.GET_MOBILE_INFO_API) {
            ((BaseActivity) ((Fragment)settingView).getActivity()).hideProgressDialog();
            // Assumes the Vector has an item; null or empty throws here. getServicesV2 sends each
            // switch as an object, read into the *_item fields (as BaseHomePresenter does).
            HomeItem item = (HomeItem) items.elementAt(0);
            IRPreference.setDataRoamingProtection(item.data_roaming_protection_item.mSetting);
            IRPreference.setDataService(item.data_service_item.mSetting);
            IRPreference.setIrActivation(item.ir_activation_item.mSetting);
            // Renders from the preferences just written.
            renderSetting();

        }
    }

    @Override
    public void onFailed(int code, String title, final String desc) {
        if (code == Agent.GET_MANAGE_SERVICE_API) {
            ((BaseActivity) ((Fragment)settingView).getActivity()).hideProgressDialog();
            // Writes back the value captured before the request, so IRPreference holds the
            // pre-change state again.
            if (Type.equals("data_service")) {
                IRPreference.setDataService(Status_DataService);
            } else if (Type.equals("data_roaming_protection")) {
                IRPreference.setDataRoamingProtection(Status_DataRoamingProtection);
            } else if (Type.equals("ir_activation")) {
                IRPreference.setIrActivation(Status_IR);
            } else if (Type.equals("push_notification")) {
            }
            if (settingView.getContext() != null && !((Fragment)settingView).isDetached() && !((Fragment) settingView).isRemoving()) {
                Handler mainHandler = new Handler(settingView.getContext().getMainLooper());
                Runnable myRunnable = new Runnable() {
                    public void run() {
                        ((SettingFragment) settingView).showDialogWarning(((SettingFragment) settingView).getString(R.string.setting_toolbar_title), desc);
                        // The warning and the restored switch are shown in the same posted
                        // runnable.
                        if (Type.equals("data_service")) {
                            settingView.renderDataService(Status_DataService);
                        } else if (Type.equals("data_roaming_protection")) {
                            settingView.renderSmartDataRoamingProtection(Status_DataRoamingProtection);
                        } else if (Type.equals("ir_activation")) {
                            settingView.renderIrActivationDialog(Status_IR);
                        } else if (Type.equals("push_notification")) {
                            settingView.renderPushNotification(Status_Push);
                        }
                    }
                };
                mainHandler.post(myRunnable);
            }
        }
        else if (code == Agent.GET_MOBILE_INFO_API) {
            ((BaseActivity) ((Fragment)settingView).getActivity()).hideProgressDialog();
            // On mobile info failure the switches are rendered from whatever IRPreference already
            // holds.
            renderSetting();

        }
    }

    @Override
    public void onReachCreditLimit(int code, String title, final String desc) {
        // Handled exactly as a failure: the dialog is hidden, manage service changes are rolled
        // back and the warning is shown.
        onFailed(code, title, desc);
    }

    private void renderSetting() {
        if (settingView != null && !((Fragment)settingView).isDetached()) {
            if (settingView.getContext() != null) {
                Handler mainHandler = new Handler(settingView.getContext().getMainLooper());
                Runnable myRunnable = new Runnable() {
                    public void run() {
                        // Renders nothing while no MSISDN is stored, leaving the switches as they
                        // are.
                        if (IRPreference.getMSISDN().length() > 0) {
                            settingView.renderIrActivationDialog(IRPreference.getIrActivation());
                            settingView.renderPushNotification(IRPreference.getPushNotification());
                            settingView.renderSmartDataRoamingProtection(IRPreference.getDataRoamingProtection());
                            settingView.renderDataService(IRPreference.getDataService());
                        }
                    }
                };
                mainHandler.post(myRunnable);
            }
        }
    }

    public void onCancelDialogClicked() {
    }

    public void onOkDialogClicked() {
    }
}
