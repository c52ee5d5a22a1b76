/*
 * Shows the settings screen: a RecyclerView of rows built from SettingModel items, plus a language
 * spinner that switches the app between Thai and English. SettingPresenter drives the screen
 * through the SettingView callbacks. renderSetting builds the menu, and the render methods turn
 * status strings "0", "1" and "2" into a switch state or an "In Progress" label on the matching
 * row. A switch tap reaches onClick, which checks login and account type and then either calls the
 * presenter, opens a confirmation dialog whose buttons call the presenter, or asks for login and
 * redraws the stored state. Connectivity and language callbacks, registered in onCreateView,
 * enable or disable the rows and relocalize the text.
 */
package com.wellero.trueir.presentation.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.connection.ConnectivityCheckerService;
import com.wellero.trueir.connection.OnConnectivityListener;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.presenter.SettingPresenter;
import com.wellero.trueir.presentation.view.SettingView;
import com.wellero.trueir.presentation.view.activity.BaseActivity;
import com.wellero.trueir.presentation.view.activity.IRLoginActivity;
import com.wellero.trueir.presentation.view.adapter.SettingAdapter;
import com.wellero.trueir.presentation.view.adapter.SettingLayoutManager;
import com.wellero.trueir.presentation.view.utils.UIUtils;
import com.wellero.trueir.presentation.view.widget.MySpinner;

import java.util.ArrayList;

public class SettingFragment extends BaseFragment implements SettingView, AdapterView.OnItemSelectedListener, LanguageManager.LanguageManagerListener, View.OnClickListener, View.OnTouchListener, OnConnectivityListener {

    /**
     * Status codes compared with the strings the presenter and IRPreference supply. Any other
     * value makes the render methods do nothing, so renderDataService("3") leaves the row as it
     * was.
     */
    public static final String STATUS_ON = "1";
    public static final String STATUS_OFF = "0";
    public static final String STATUS_PROGRESS = "2";
    private SettingPresenter settingPresenter;
    private RecyclerView recyclerViewSetting;
    private SwitchCompat irActivationSwitch;
    private ArrayList<String> langList;
    private MySpinner langSpinner;
    private SettingLayoutManager usersLayoutManager;
    private SettingAdapter settingAdapter;
    private SettingListener mListener;
    private ArrayList<SettingModel> mSettingMenu;
    /**
     * True when the stored MSISDN is empty. initSetting then builds a menu that holds only the
     * language row.
     */
    private boolean mIsNoneTrue;

    private int mGalleryCount = 0;
    private int mGalleryInitializedCount = 0;


    /**
     * ConnectivityCheckerService calls this and onDisconnected. The listener is added in
     * onCreateView and removed in onDetach.
     */
    @Override
    public void onConnected() {
        setEnableSetting(true);
    }

    @Override
    public void onDisconnected() {
        setEnableSetting(false);
    }

    /**
     * One settings row. id is both the row kind and the value that getPositionByRowID and onClick
     * match against, so these constants must stay distinct.
     */
    public static class SettingModel {
        public static final int SETTING_LANGUAGE = 0;
        public static final int SETTING_DATA_SERVICE = 1;
        public static final int SETTING_SMART_DATA_PROTECTION = 2;
        public static final int SETTING_PUSH = 3;
        public static final int SETTING_IR_ACTIVATION = 4;
        public static final int SETTING_DATA_COST_CONTROL = 5;
        public static final int SETTING_WHEN_CONNECT_TO_NONE_PARTICIPATING = 6;
        public String name;
        public int id;
    }

    public SettingFragment() {
        // Reset the OTP flag whenever the settings screen is created
        IRPreference.setOTP(false);
    }

    /**
     * Plain factory with no arguments. The constructor's side effect on IRPreference runs on every
     * call.
     */
    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the removal in onDestroy. While it is registered, a language change reaches
        // onLanguageChanged.
        LanguageManager.getInstance().addLanguageManagerListener(this);
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        recyclerViewSetting = (RecyclerView) view.findViewById(R.id.setting_list);

        // Thai is at index 0 and English at index 1. renderSetting and onItemSelected rely on this
        // order. The ArrayAdapter below wraps this same list object, which is why
        // onLanguageChanged refills it in place.
        langList = new ArrayList<String>();
        langList.add(getResources().getString(R.string.setting_language_thai));
        langList.add(getResources().getString(R.string.setting_language_english));

        langSpinner = (MySpinner) view.findViewById(R.id.setting_language_spinner);
        langSpinner.setPrompt(getString(R.string.setting_language_title));
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), R.layout.setting_simple_spinner_item, langList);
        langSpinner.setAdapter(dataAdapter);
        mGalleryCount = 1;
        // The layout manager is set before the presenter starts, so an adapter set by
        // renderSetting has a layout manager to lay out with.
        setupUI();
        // Runs after the spinner and layout manager exist, because the render callbacks touch
        // langSpinner and recyclerViewSetting.
        settingPresenter.initialize();
        ConnectivityCheckerService.addOnConnectivityListener(this);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity that does not implement SettingListener leaves mListener null.
        if (activity instanceof SettingListener) {
            mListener = (SettingListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        ConnectivityCheckerService.removeOnConnectivityListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LanguageManager.getInstance().removeLanguageManagerListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void renderSetting() {
        // Returns early only when the fragment is both detached and being removed.
        if (isDetached() && isRemoving()) {
            return;
        }
        // An empty MSISDN gives a menu with only the language row. Any non-empty value adds the
        // service rows.
        mIsNoneTrue = IRPreference.getMSISDN().length() == 0;
        initSetting();
        // The adapter is created once and kept. Later calls only swap in the freshly built
        // mSettingMenu.
        if (settingAdapter == null) {
            settingAdapter = new SettingAdapter(getActivity());

        }
        settingAdapter.setSettingModels(mSettingMenu);
        // The current language is selected before the listener is attached, so the spinner's first
        // selection callback picks the language already in use. Because the listener fires even
        // when the selection is unchanged, a later pick of the same row still reaches
        // onItemSelected.
        langSpinner.setSelection(LanguageManager.isTh() ? 0 : 1);
        langSpinner.setOnItemSelectedEvenIfUnchangedListener(this);
        settingAdapter.setOnItemClickListener(onItemClickListener);
        settingAdapter.setOnClickListener(this);
        recyclerViewSetting.setAdapter(settingAdapter);
    }

    @Override
    public void onLanguageChanged() {
        // On phones the toolbar title TextView is passed so the presenter can relocalize it. On
        // tablets null is passed instead. The phone path casts the host to BaseActivity.
        if (!UIUtils.isTablet(getActivity().getBaseContext())) {
            TextView tvTitle = (TextView) ((BaseActivity) getActivity()).getActionBarToolbar().findViewById(R.id.program_title);
            settingPresenter.onStringLocalizeChanged(getContext(), recyclerViewSetting, tvTitle);
        } else {
            settingPresenter.onStringLocalizeChanged(getContext(), recyclerViewSetting, null);
        }

        // The strings are reloaded from resources that now follow the new language. Thai stays at
        // index 0, so the position mapping in onItemSelected still holds.
        langList.clear();
        langList.add(getResources().getString(R.string.setting_language_thai));
        langList.add(getResources().getString(R.string.setting_language_english));
        langSpinner.setPrompt(getString(R.string.setting_language_title));
    }

    @Override
    protected void initializePresenter() {
        settingPresenter = new SettingPresenter(this);
    }

    /**
     * Maps a status string onto the data service row: "1" shows the switch on, "0" shows it off,
     * "2" shows "In Progress". The three render methods below follow the same pattern for their
     * rows.
     */
    @Override
    public void renderDataService(String dataService) {
        if (dataService.equals(STATUS_ON)) {
            renderServiceSwitch(SettingModel.SETTING_DATA_SERVICE, true);
        } else if (dataService.equals(STATUS_OFF)) {
            renderServiceSwitch(SettingModel.SETTING_DATA_SERVICE, false);
        } else if (dataService.equals(STATUS_PROGRESS)) {
            renderServiceInProgress(SettingModel.SETTING_DATA_SERVICE);
        }
    }


    @Override
    public void renderWhenNoneParticipating(String id) {

    }

    @Override
    public void renderSmartDataRoamingProtection(String smartDataRoamingProtection) {
        if (smartDataRoamingProtection.equals(STATUS_ON)) {
            renderServiceSwitch(SettingModel.SETTING_SMART_DATA_PROTECTION, true);
        } else if (smartDataRoamingProtection.equals(STATUS_OFF)) {
            renderServiceSwitch(SettingModel.SETTING_SMART_DATA_PROTECTION, false);
        } else if (smartDataRoamingProtection.equals(STATUS_PROGRESS)) {
            renderServiceInProgress(SettingModel.SETTING_SMART_DATA_PROTECTION);
        }
    }

    @Override
    public void renderPushNotification(String pushNotification) {
        if (pushNotification.equals(STATUS_ON)) {
            renderServiceSwitch(SettingModel.SETTING_PUSH, true);
        } else if (pushNotification.equals(STATUS_OFF)) {
            renderServiceSwitch(SettingModel.SETTING_PUSH, false);
        } else if(pushNotification.equals(STATUS_PROGRESS)){
            renderServiceInProgress(SettingModel.SETTING_PUSH);
        }
    }

    @Override
    public void renderIrActivationDialog(String irActivation) {
        if (irActivation.equals(STATUS_ON)) {
            renderServiceSwitch(SettingModel.SETTING_IR_ACTIVATION, true);
        } else if (irActivation.equals(STATUS_OFF)) {
            renderServiceSwitch(SettingModel.SETTING_IR_ACTIVATION, false);
        } else if (irActivation.equals(STATUS_PROGRESS)) {
            renderServiceInProgress(SettingModel.SETTING_IR_ACTIVATION);
        }
    }

    /**
     * Enables or disables the list, the adapter, and each visible row's switch. The loop starts at
     * 1, so the language row is never touched.
     */
    @Override
    public void setEnableSetting(boolean enable) {
        recyclerViewSetting.setEnabled(enable);

        if (settingAdapter != null) {
            settingAdapter.setEnabled(enable);
        }

        // getChildAt counts only the child views currently attached. A missing child, or a row
        // without setting_switch, throws inside the try, and the empty catch skips that row.
        if (settingAdapter != null && settingAdapter.getItemCount() > 1) {
            for (int i = 1; i < settingAdapter.getItemCount(); i++) {
                View view = recyclerViewSetting.getChildAt(i);

                try {
                    ((CompoundButton) view.findViewById(R.id.setting_switch)).setEnabled(enable);
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * Looks up the row's adapter position and uses it directly as a child index of the
     * RecyclerView. For example, on a prepaid menu, SETTING_PUSH is at position 4. It then hides
     * the label, shows the switch with the given state, and hides the progress view. A result of
     * -1, or no child view at that index, leaves everything unchanged.
     */
    public void renderServiceSwitch(int tag, boolean isChecked) {
        View button = null;
        int indexItem = settingAdapter.getPositionByRowID(tag);
        if (indexItem != -1) {
            button = recyclerViewSetting.getChildAt(indexItem);
            if (button != null) {
                button.findViewById(R.id.setting_language_label_layout).setVisibility(View.GONE);
                CompoundButton switchCompat = ((CompoundButton) button.findViewById(R.id.setting_switch));
                switchCompat.setVisibility(View.VISIBLE);
                switchCompat.setChecked(isChecked);
                button.findViewById(R.id.setting_progress).setVisibility(View.GONE);
            }


        }
    }

    /**
     * Shows the "In Progress" label in place of the switch. Push rows return early and keep the
     * switch. As in renderServiceSwitch, a row not in the menu or not on screen is left as it is.
     */
    private void renderServiceInProgress(int id) {
        View button = null;

        // getPositionByRowID is not checked for -1 here. A missing row instead yields a null child
        // and takes the early return below.
        if (id == SettingModel.SETTING_DATA_SERVICE) {
            button = recyclerViewSetting.getChildAt(settingAdapter.getPositionByRowID(SettingModel.SETTING_DATA_SERVICE));
        } else if (id == SettingModel.SETTING_SMART_DATA_PROTECTION) {
            button = recyclerViewSetting.getChildAt(settingAdapter.getPositionByRowID(SettingModel.SETTING_SMART_DATA_PROTECTION));
        } else if (id == SettingModel.SETTING_PUSH) {
            return;
        } else if (id == SettingModel.SETTING_IR_ACTIVATION) {
            button = recyclerViewSetting.getChildAt(settingAdapter.getPositionByRowID(SettingModel.SETTING_IR_ACTIVATION));
        }
        if (button == null) {
            return;
        }

        // The next-arrow image is hidden only for the data service and IR activation rows. The
        // smart data protection row keeps its arrow, and push rows have already returned.
        if( id != SettingModel.SETTING_SMART_DATA_PROTECTION && id != SettingModel.SETTING_PUSH){
            ((ImageView)button.findViewById(R.id.setting_language_next_image)).setVisibility(View.GONE);
        }
        button.findViewById(R.id.setting_language_label_layout).setVisibility(View.VISIBLE);
        button.findViewById(R.id.setting_switch).setVisibility(View.GONE);

        ((TextView) button.findViewById(R.id.setting_language_label_text)).setVisibility(View.VISIBLE);
        ((TextView) button.findViewById(R.id.setting_language_label_text)).setText("In Progress");

        // The progress view stays hidden. The label text alone marks the in-progress state.
        button.findViewById(R.id.setting_progress).setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {

    }

    /**
     * Returns the host activity's base context, or null when the fragment has no activity. The
     * ArrayAdapter in onCreateView and onStringLocalizeChanged both receive this value.
     */
    @Override
    public Context getContext() {
        if (getActivity() == null) {
            return null;
        }
        return getActivity().getBaseContext();
    }

    /**
     * Gives the list its custom SettingLayoutManager. This must happen before an adapter is set in
     * renderSetting.
     */
    private void setupUI() {
        usersLayoutManager = new SettingLayoutManager(getActivity());
        recyclerViewSetting.setLayoutManager(usersLayoutManager);
    }

    /**
     * Only tag 0 (SETTING_LANGUAGE) is handled: it opens the spinner's dropdown, and the choice
     * comes back through onItemSelected. Other row taps do nothing here.
     */
    private SettingAdapter.OnItemClickListener onItemClickListener = new SettingAdapter.OnItemClickListener() {
        @Override
        public void onUserItemClicked(int tag) {
            switch (tag) {
                case 0:
                    langSpinner.performClick();
                    break;
            }
        }
    };

    /**
     * Position 0 means Thai and any other position means English. The language is set only when it
     * differs from the current one. So the first selection callback after renderSetting, which
     * already picked the current language, changes nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int language = position == 0 ? LanguageManager.th : LanguageManager.en;
        if (LanguageManager.getInstance().getCurrentLanguage() != language) {
            LanguageManager.getInstance().setCurrentLanguage(language);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Consumes only ACTION_MOVE events by returning true. Every other action is left for normal
     * handling.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    /**
     * v must be a CompoundButton whose tag holds an Integer SettingModel id, or the casts throw.
     * isChecked gives the state after the tap, so true means the user is trying to turn the
     * service on.
     */
    @Override
    public void onClick(View v) {
        CompoundButton switchCompat = (CompoundButton) v;
        int viewItemType = (int) v.getTag();
        switch (viewItemType) {
            case SettingModel.SETTING_DATA_SERVICE:
                if (IRPreference.isLogin()) {
                    // Account type is checked here with two separate calls. The other rows use the
                    // combined isBussinessOrCoperate.
                    if (!IRPreference.isBussiness()&&!IRPreference.isCoperate()) {
                        if (switchCompat.isChecked()) {
                            showSettingDialogWarning(SettingModel.SETTING_DATA_SERVICE, getString(R.string.setting_dialog_data_service_on_title),
                                    getString(R.string.setting_dialog_data_service_on_desc), getString(R.string.bnt_cancel), getString(R.string.bnt_activate), true);
                        } else {
                            showSettingDialogWarning(SettingModel.SETTING_DATA_SERVICE, getString(R.string.setting_dialog_data_service_off_title),
                                    getString(R.string.setting_dialog_data_service_off_desc), getString(R.string.bnt_cancel), getString(R.string.bnt_disable), false);

                        }
                    }else {
                        // Business and corporate accounts may not change this setting. After the
                        // info dialog, the stored value is redrawn so the user's toggle is undone.
                        showDialogWarning(getString(R.string.setting_data_service), getString(R.string.dialog_msg_business_corporate));
                        renderDataService(IRPreference.getDataService());
                    }
                } else {
                    // A logged-out user is sent to login with request code 123, and the switch is
                    // reset from IRPreference. onActivityResult does not act on code 123.
                    IRLoginActivity.requestLogin(getActivity(), 123);
                    renderDataService(IRPreference.getDataService());
                }
                break;
            case SettingModel.SETTING_SMART_DATA_PROTECTION:
                if (IRPreference.isLogin()) {
                    if (!IRPreference.isBussinessOrCoperate()) {
                        if (switchCompat.isChecked()) {
                            showSettingDialogWarning(SettingModel.SETTING_SMART_DATA_PROTECTION, getResources().getString(R.string.setting_dialog_smart_data_on_title),
                                    getResources().getString(R.string.setting_dialog_smart_data_on_desc), getResources().getString(R.string.bnt_cancel), getResources().getString(R.string.bnt_activate), true);
                        } else {
                            showSettingDialogWarning(SettingModel.SETTING_SMART_DATA_PROTECTION, getResources().getString(R.string.setting_dialog_smart_data_off_title),
                                    getResources().getString(R.string.setting_dialog_smart_data_off_desc), getResources().getString(R.string.bnt_cancel), getResources().getString(R.string.bnt_deactivate), false);

                        }
                    } else {
                        showDialogWarning(getString(R.string.setting_smart_data_roaming_protection), getString(R.string.dialog_msg_business_corporate));
                        renderSmartDataRoamingProtection(IRPreference.getDataRoamingProtection());
                    }
                } else {
                    IRLoginActivity.requestLogin(getActivity(), 123);
                    renderSmartDataRoamingProtection(IRPreference.getDataRoamingProtection());
                }
                break;
            // Push needs no confirmation dialog and no account-type check. A logged-in tap goes
            // straight to the presenter.
            case SettingModel.SETTING_PUSH:
                if (IRPreference.isLogin()) {
                    if (switchCompat.isChecked()) {
                        settingPresenter.onPushNotificationTurnOn();
                    } else {
                        settingPresenter.onPushNotificationTurnOff();
                    }
                } else {
                    IRLoginActivity.requestLogin(getActivity(), 123);
                    renderPushNotification(IRPreference.getPushNotification());
                }
                break;
            case SettingModel.SETTING_IR_ACTIVATION:
                if (IRPreference.isLogin()) {
                    if (!IRPreference.isBussinessOrCoperate()) {
                        if (switchCompat.isChecked()) {
                            showIRActivationDialogWarning();
                        } else {
                            // The dialog text follows the package status. "0" gives
                            // check_package_0, "1" gives check_package_1, and "2" or "3" give
                            // check_package_2. Any other value gives an empty description. For
                            // example, "3" shows the check_package_2 text.
                            String desc = IRPreference.getStatusPackage().equals(STATUS_OFF) ? getString(R.string.setting_check_package_0) :
                                    IRPreference.getStatusPackage().equals(STATUS_ON) ? getString(R.string.setting_check_package_1) : IRPreference.getStatusPackage().equals(SettingFragment.STATUS_PROGRESS) || IRPreference.getStatusPackage().equals("3") ? getString(R.string.setting_check_package_2) : "";
                            showIRActivationDialogWarningOff(desc);
                        }
                    } else {
                        showDialogWarning(getString(R.string.setting_dialog_ir_title), getString(R.string.dialog_msg_business_corporate));
                        renderIrActivationDialog(IRPreference.getIrActivation());
                    }
                } else {
                    IRLoginActivity.requestLogin(getActivity(), 123);
                    renderIrActivationDialog(IRPreference.getIrActivation());
                }
                break;
            // Only a logged-out tap does anything: it requests login and redraws all rows through
            // notifyDataSetChanged. A logged-in tap is ignored here.
            case SettingModel.SETTING_WHEN_CONNECT_TO_NONE_PARTICIPATING:
                if (!IRPreference.isLogin()) {
                    IRLoginActivity.requestLogin(getActivity(), 123);
                    settingAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * tag picks the service and isOn records whether the user tried to turn it on. The close
     * button and the left button both call the matching cancel method on the presenter. The right
     * button calls the matching OK method. Tags other than data service and smart data protection
     * only dismiss the dialog.
     */
    private void showSettingDialogWarning(final int tag, String title, String desc, final String btnLeft, String btnRight, final boolean isOn) {
        new AlertDialog.Builder(getActivity());
        // this is set the view from XML inside AlertDialog
        LayoutInflater inflaterPin = getActivity().getLayoutInflater();
        View promptView0 = inflaterPin.inflate(R.layout.dialog_warning, null);
        // The dialog actually shown. Its content view is the inflated dialog_warning layout,
        // attached just before show.
        final AlertDialog alertD = new AlertDialog.Builder(getActivity()).create();
        TextView tvTitleDialog = (TextView) promptView0.findViewById(R.id.dialog_warning_title);
        TextView tvDesDialog = (TextView) promptView0.findViewById(R.id.dialog_warning_description);
        TextView tvLeftDialog = (TextView) promptView0.findViewById(R.id.dialog_warning_cancel);
        TextView tvRightDialog = (TextView) promptView0.findViewById(R.id.dialog_warning_ok);
        ImageView btnClose = (ImageView) promptView0.findViewById(R.id.dialog_warning_close_button);

        // A null btnLeft hides the cancel button. The cancel handlers below use isOn to pick the
        // turn-on or the turn-off cancel path.
        if (btnLeft == null) {
            tvLeftDialog.setVisibility(View.GONE);
        }


        tvTitleDialog.setText(title);
        tvDesDialog.setText(desc);
        tvLeftDialog.setText(btnLeft);
        tvRightDialog.setText(btnRight);
        // The close button mirrors the left button, so closing counts as a cancel for the same
        // service and direction.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (tag == SettingModel.SETTING_DATA_SERVICE) {
                    CompoundButton switchCompat = ((CompoundButton) recyclerViewSetting.getChildAt(settingAdapter.getPositionByRowID(SettingModel.SETTING_DATA_SERVICE)).findViewById(R.id.setting_switch));
                    if (isOn) {
                        settingPresenter.onDataServiceTurnOnCancelButtonClick();
                    } else {
                        settingPresenter.onDataServiceTurnOffCancelButtonClick();
                    }
                } else if (tag == SettingModel.SETTING_SMART_DATA_PROTECTION) {
                    CompoundButton button = (CompoundButton) recyclerViewSetting.getChildAt(settingAdapter.getPositionByRowID(SettingModel.SETTING_SMART_DATA_PROTECTION))
                            .findViewById(R.id.setting_switch);
                    if (isOn) {
                        settingPresenter.onSmartDataRoamingProtectionTurnOnCancelButtonClick();
                    } else {
                        settingPresenter.onSmartDataRoamingProtectionTurnOffCancelButtonClick();
                    }
                }

                alertD.dismiss();
            }
        });
        Common.buttonEffect(tvLeftDialog, false);
        Common.buttonEffect(tvRightDialog, false);
        tvLeftDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tag == SettingModel.SETTING_DATA_SERVICE) {
                    CompoundButton switchCompat = ((CompoundButton) recyclerViewSetting.getChildAt(settingAdapter.getPositionByRowID(SettingModel.SETTING_DATA_SERVICE)).findViewById(R.id.setting_switch));
                    if (isOn) {
                        settingPresenter.onDataServiceTurnOnCancelButtonClick();
                    } else {
                        settingPresenter.onDataServiceTurnOffCancelButtonClick();
                    }
                } else if (tag == SettingModel.SETTING_SMART_DATA_PROTECTION) {
                    CompoundButton button = (CompoundButton) recyclerViewSetting.getChildAt(settingAdapter.getPositionByRowID(SettingModel.SETTING_SMART_DATA_PROTECTION))
                            .findViewById(R.id.setting_switch);
                    if (isOn) {
                        settingPresenter.onSmartDataRoamingProtectionTurnOnCancelButtonClick();
                    } else {
                        settingPresenter.onSmartDataRoamingProtectionTurnOffCancelButtonClick();
                    }
                }
                alertD.dismiss();
            }
        });
        // Confirms the change. Which presenter method runs depends on both the tag and the
        // direction in isOn.
        tvRightDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (tag == SettingModel.SETTING_DATA_SERVICE) {
                    if (isOn) {
                        settingPresenter.onDataServiceTurnOnOkButtonClick();
                    } else {
                        settingPresenter.onDataServiceTurnOffOkButtonClick();
                    }
                } else if (tag == SettingModel.SETTING_SMART_DATA_PROTECTION) {
                    if (isOn) {
                        settingPresenter.onSmartDataRoamingProtectionTurnOnOkButtonClick();
                    } else {
                        settingPresenter.onSmartDataRoamingProtectionTurnOffOkButtonClick();
                    }
                }
                alertD.dismiss();
            }
        });
        alertD.setView(promptView0);
        // Back presses and outside touches cannot close the dialog. It closes only through one of
        // its three buttons, and each button for these two tags reports to the presenter.
        alertD.setCancelable(false);
        alertD.setCanceledOnTouchOutside(false);
        alertD.show();
    }

    /**
     * Confirmation for turning IR activation off, with the package-status text as its body. Close
     * and left both report a cancel. Confirm starts the OTP flow through gotoOTP and then also
     * reports the cancel callback. A later RESULT_OK with request code 1 in onActivityResult calls
     * onIrActivationOkDialogClicked.
     */
    private void showIRActivationDialogWarningOff(String message) {
        new AlertDialog.Builder(getActivity());
        // this is set the view from XML inside AlertDialog
        LayoutInflater inflaterPin = getActivity().getLayoutInflater();
        View promptView0 = inflaterPin.inflate(R.layout.dialog_warning, null);
        final AlertDialog alertD = new AlertDialog.Builder(getActivity()).create();
        TextView tvDesDialog = (TextView) promptView0.findViewById(R.id.dialog_warning_description);

        tvDesDialog.setText(message);
        TextView tvLeftDialog = (TextView) promptView0.findViewById(R.id.dialog_warning_cancel);
        TextView tvRightDialog = (TextView) promptView0.findViewById(R.id.dialog_warning_ok);
        tvRightDialog.setText(getString(R.string.bnt_confirm));
        ImageView btnClose = (ImageView) promptView0.findViewById(R.id.dialog_warning_close_button);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();
                settingPresenter.onIrActivationCancelDialogClicked();
            }
        });
        Common.buttonEffect(tvLeftDialog, false);
        tvLeftDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();
                settingPresenter.onIrActivationCancelDialogClicked();
            }
        });
        Common.buttonEffect(tvRightDialog, false);
        tvRightDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();
                settingPresenter.gotoOTP(SettingFragment.this);
                settingPresenter.onIrActivationCancelDialogClicked();
            }
        });
        alertD.setView(promptView0);
        alertD.setCancelable(false);
        alertD.setCanceledOnTouchOutside(false);
        alertD.show();

    }


    /**
     * Acts only on RESULT_OK with request code 1. Every other code, including the login code 123
     * used in onClick, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Log.e("","onActivityResult OTP form Setting");
                    settingPresenter.onIrActivationOkDialogClicked();
                    break;
            }
        }
    }

    /**
     * Confirmation for turning IR activation on. It is not cancelable, and every button reports to
     * the presenter. The right button calls onIrActivationOkDialogClicked, and the others call
     * onIrActivationCancelDialogClicked.
     */
    private void showIRActivationDialogWarning() {
        new AlertDialog.Builder(getActivity());
        // this is set the view from XML inside AlertDialog
        LayoutInflater inflaterPin = getActivity().getLayoutInflater();
        View promptView0 = inflaterPin.inflate(R.layout.dialog_warning, null);
        final AlertDialog alertD = new AlertDialog.Builder(getActivity()).create();
        TextView tvLeftDialog = (TextView) promptView0.findViewById(R.id.dialog_warning_cancel);
        TextView tvRightDialog = (TextView) promptView0.findViewById(R.id.dialog_warning_ok);
        ImageView btnClose = (ImageView) promptView0.findViewById(R.id.dialog_warning_close_button);

        String text = getString(R.string.ir_activation_dialog_description);
        // Every "#" in the description template is replaced. Phone types containing "pre", such as
        // "prepaid", get the 15-minute text, and all others get the 24-hour text.
        if (IRPreference.getPhoneType().indexOf("pre") != -1) {
            text = text.replace("#",getString(R.string.ir_activation_dialog_15_min));
        } else {
            text = text.replace("#",getString(R.string.ir_activation_dialog_24_hr));
        }

        ((TextView)promptView0.findViewById(R.id.dialog_warning_description)).setText(text);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();
                settingPresenter.onIrActivationCancelDialogClicked();
            }
        });

        Common.buttonEffect(tvLeftDialog, false);
        tvLeftDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();
                settingPresenter.onIrActivationCancelDialogClicked();
            }
        });

        Common.buttonEffect(tvRightDialog, false);
        tvRightDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();
                settingPresenter.onIrActivationOkDialogClicked();
            }
        });
        alertD.setView(promptView0);
        alertD.setCancelable(false);
        alertD.setCanceledOnTouchOutside(false);
        alertD.show();

    }

    /**
     * Single-button info dialog, since the left button is hidden. It is left cancelable, so a back
     * press or outside touch closes it without calling onCancelDialogClicked or onOkDialogClicked.
     */
    public void showDialogWarning(String title, String msg) {
        new AlertDialog.Builder(getActivity());
        // this is set the view from XML inside AlertDialog
        LayoutInflater inflaterPin = getActivity().getLayoutInflater();
        View promptView0 = inflaterPin.inflate(R.layout.dialog_warning, null);
        final AlertDialog alertD = new AlertDialog.Builder(getActivity()).create();
        ((TextView) promptView0.findViewById(R.id.dialog_warning_title)).setText(title);
        ((TextView) promptView0.findViewById(R.id.dialog_warning_description)).setText(msg);

        TextView tvLeftDialog = (TextView) promptView0.findViewById(R.id.dialog_warning_cancel);
        TextView tvRightDialog = (TextView) promptView0.findViewById(R.id.dialog_warning_ok);
        ImageView btnClose = (ImageView) promptView0.findViewById(R.id.dialog_warning_close_button);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();
                settingPresenter.onCancelDialogClicked();
            }
        });

        tvLeftDialog.setVisibility(View.GONE);
        Common.buttonEffect(tvRightDialog, false);
        tvRightDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();
                settingPresenter.onOkDialogClicked();
            }
        });
        alertD.setView(promptView0);
        alertD.show();
    }

    /**
     * Builds a new menu list on each call, always starting with the language row. Service rows are
     * added only when an MSISDN is present. A phone type containing "pre" gives 6 rows: language,
     * data service, IR activation, data cost control, push, none-participating. Other phone types
     * give 7 rows, with smart data protection inserted before push. The positions looked up by
     * getPositionByRowID therefore depend on this branch.
     */
    private void initSetting() {
        mSettingMenu = new ArrayList<>();

        SettingModel model = new SettingModel();
        model.name = "language";
        model.id = SettingModel.SETTING_LANGUAGE;
        mSettingMenu.add(model);

        if (!mIsNoneTrue){
            if (IRPreference.getPhoneType().indexOf("pre") != -1){
                model = new SettingModel();
                model.name = "Data Service";
                model.id = SettingModel.SETTING_DATA_SERVICE;
                SettingModel model2 = new SettingModel();
                model2.name = "IR Activation";
                model2.id = SettingModel.SETTING_IR_ACTIVATION;
                SettingModel model3 = new SettingModel();
                model3.name = "Data cost control";
                model3.id =  SettingModel.SETTING_DATA_COST_CONTROL;
                SettingModel model4 = new SettingModel();
                model4.name = "Push Notification";
                model4.id = SettingModel.SETTING_PUSH;
                SettingModel model5 = new SettingModel();
                model5.name = "";
                model5.id = SettingModel.SETTING_WHEN_CONNECT_TO_NONE_PARTICIPATING;
                mSettingMenu.add(model);
                mSettingMenu.add(model2);
                mSettingMenu.add(model3);
                mSettingMenu.add(model4);
                mSettingMenu.add(model5);
            } else {
                model = new SettingModel();
                model.name = "Data Service";
                model.id = SettingModel.SETTING_DATA_SERVICE;
                SettingModel model2 = new SettingModel();
                model2.name = "IR Activation";
                model2.id = SettingModel.SETTING_IR_ACTIVATION;
                SettingModel model3 = new SettingModel();
                model3.name = "Data cost control";
                model3.id =  SettingModel.SETTING_DATA_COST_CONTROL;
                SettingModel model4 = new SettingModel();
                model4.name = "Smart Data Protection";
                model4.id = SettingModel.SETTING_SMART_DATA_PROTECTION;
                SettingModel model5 = new SettingModel();
                model5.name = "Push Notification";
                model5.id = SettingModel.SETTING_PUSH;
                SettingModel model6 = new SettingModel();
                model6.name = "";
                model6.id = SettingModel.SETTING_WHEN_CONNECT_TO_NONE_PARTICIPATING;
                mSettingMenu.add(model);
                mSettingMenu.add(model2);
                mSettingMenu.add(model3);
                mSettingMenu.add(model4);
                mSettingMenu.add(model5);
                mSettingMenu.add(model6);
            }
        }
    }

    /**
     * Contract a host activity may implement. onAttach stores it in mListener and onDetach clears
     * it.
     */
    public interface SettingListener {
        void onLauangeChanged();

        void onSuccess(SettingPresenter presenter);
    }
}
