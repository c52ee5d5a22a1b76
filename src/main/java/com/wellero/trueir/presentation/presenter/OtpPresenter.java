/*
 * Drives a two-step phone check: a click sends an OTP request for the typed number, the success
 * callback reveals the confirm button and locks the number field, and a second click validates the
 * typed code. A validated code starts a chain of Agent calls, each begun from the previous success
 * callback: mobile info, copied field by field into IRPreference, then device mapping, after which
 * the home view is shown. The click handlers keep the phone number, the phone EditText and the
 * confirm layout in fields that the callbacks read later, so the get-OTP click must come before
 * the request callback.
 */
package com.wellero.trueir.presentation.presenter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellero.trueir.Agent;
import com.wellero.trueir.AgentListener;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.item.HomeItem;
import com.wellero.trueir.presentation.view.OtpView;
import com.wellero.trueir.presentation.view.activity.BaseActivity;
import com.wellero.trueir.presentation.view.fragment.OtpFragment;

import java.util.Vector;

public class OtpPresenter implements  Presenter, AgentListener {
    private final OtpView otpView;
    /**
     * Created in the constructor with this presenter as its listener, so request results come back
     * through onSuccess, onFailed and onReachCreditLimit below.
     */
    private Agent agent = null;
    private EditText edt_phone;
    /**
     * Set by the get and resend clicks and reused by validation, mobile info and device mapping;
     * starts empty.
     */
    private String phone_number = "";
    private String otp = "";
    private LinearLayout confirmOtpButtonLayout;

    public OtpPresenter(OtpView otpView) {
        if (otpView == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
        this.otpView = otpView;
        // Requires otpView to be a Fragment whose activity is a BaseActivity; otherwise the casts
        // throw ClassCastException.
        agent =  new Agent(((BaseActivity)((Fragment)otpView).getActivity()));
        agent.setAgentListener(this);
    }

    public void initialize() {

    }

    public void onGetOtpButtonClicked(View v) {

        edt_phone = ((EditText)v.findViewById(R.id.otp_phone_number_text_view));
        phone_number = edt_phone.getText().toString().trim();
        // Empty input and input under ten characters get separate warnings; for example "0812345"
        // (7 characters) shows the ten-digit message, while "12345abcde" passes the length checks
        // and fails parsing below.
        if (phone_number.length() == 0) {
            ((OtpFragment)otpView).showDialogWarning(((OtpFragment)otpView).getString(R.string.otp_title_get_otp_format),((OtpFragment)otpView).getString(R.string.otp_description_get_otp_format));
        } else if (phone_number.length() < 10) {
            ((OtpFragment)otpView).showDialogWarning(((OtpFragment)otpView).getString(R.string.otp_title_get_otp_format), ((OtpFragment) otpView).getString(R.string.otp_description_error_10_digits));
        }
        else {
            try {
                // Used only as a check: the parsed value is discarded, and any string parseInt
                // rejects lands in the catch and shows the format warning.
                Integer.parseInt(phone_number);
                ((BaseActivity)((Fragment)otpView).getActivity()).showProgressDialog();
                // The progress dialog shown just above stays up until a callback hides it.
                agent.getRequestOTP(phone_number);
                LinearLayout getOtpButtonLayout = (LinearLayout) v.findViewById(R.id.fragment_otp_get_otp_button_layout);
                LinearLayout otpInputLayout = (LinearLayout) v.findViewById(R.id.otp_otp_input_layout);
                // Kept in a field because onSuccess makes it visible only once the request
                // succeeds.
                confirmOtpButtonLayout = (LinearLayout) v.findViewById(R.id.fragment_otp_get_confirm_otp_button_layout);

                TextView phoneNumberText = (TextView) v.findViewById(R.id.otp_txt_show_phone_number);
                // Each "#" in the string resource is replaced by the typed number.
                phoneNumberText.setText( ((OtpFragment)otpView).getString(R.string.otp_otp_has_been_sent).replace("#", phone_number));

                // The get button is hidden at once, before the server answers; the OTP input shows
                // now, while the confirm button waits for the success callback.
                getOtpButtonLayout.setVisibility(View.GONE);
                otpInputLayout.setVisibility(View.VISIBLE);
                otpInputLayout.requestFocus();

            } catch (NumberFormatException nfe) {
                ((OtpFragment)otpView).showDialogWarning(((OtpFragment)otpView).getString(R.string.otp_title_get_otp_format),((OtpFragment)otpView).getString(R.string.otp_description_get_otp_format));
            }
        }
    }

    public void onResendOtpButtonClicked(View v) {
        edt_phone = ((EditText)v.findViewById(R.id.otp_phone_number_text_view));
        // Re-enables the number field that the request callback disabled, so the number can be
        // corrected before resending; the same length and parse checks as the first send follow.
        edt_phone.setEnabled(true);
        phone_number = edt_phone.getText().toString().trim();
        if (phone_number.length() == 0) {
            ((OtpFragment)otpView).showDialogWarning(((OtpFragment)otpView).getString(R.string.otp_title_get_otp_format),((OtpFragment)otpView).getString(R.string.otp_description_get_otp_format));
        } else if (phone_number.length() < 10) {
            ((OtpFragment)otpView).showDialogWarning(((OtpFragment)otpView).getString(R.string.otp_title_get_otp_format),
                    ((OtpFragment) otpView).getString(R.string.otp_description_error_10_digits));
        } else {
            try {
                Integer.parseInt(phone_number);
                ((BaseActivity) ((Fragment) otpView).getActivity()).showProgressDialog();
                agent.getRequestOTP(phone_number);
                TextView phoneNumberText = (TextView) v.findViewById(R.id.otp_txt_show_phone_number);
                // Builds the message by appending a space and the number to the resource text.
                phoneNumberText.setText(((OtpFragment) otpView).getString(R.string.otp_otp_has_been_sent) + " " + phone_number);
                LinearLayout otpInputLayout = (LinearLayout) v.findViewById(R.id.otp_otp_input_layout);
                otpInputLayout.requestFocus();
            } catch (NumberFormatException nfe) {
                ((OtpFragment) otpView).showDialogWarning(((OtpFragment) otpView).getString(R.string.otp_title_get_otp_format), ((OtpFragment) otpView).getString(R.string.otp_description_get_otp_format));
            }
        }
    }

    public void onConfirmOtpButtonClicked(View v) {
        EditText edt = (EditText)v.findViewById(R.id.otp_otp_input_text_view);
        otp = edt.getText().toString().trim();
        // Length only rejects an empty code; non-numeric input is caught by parseInt below and
        // gets the same warning.
        if (otp.length() == 0) {
            ((OtpFragment) otpView).showDialogWarning(((OtpFragment)otpView).getString(R.string.otp_title_validate_otp_none), ((OtpFragment) otpView).getString(R.string.otp_description_validate_otp_none));
        } else {
            try {
                Integer.parseInt(otp);
                ((BaseActivity) ((Fragment) otpView).getActivity()).showProgressDialog();
                // Validates against phone_number from the last get or resend click; the dialog
                // shown here stays open through the mobile info and mapping calls.
                agent.getValidateOTP(otp, phone_number);
            } catch (NumberFormatException ne) {
                ((OtpFragment) otpView).showDialogWarning(((OtpFragment) otpView).getString(R.string.otp_title_validate_otp_none), ((OtpFragment) otpView).getString(R.string.otp_description_validate_otp_none));
            }
        }
    }

    public void onOkDialogClicked() {

    }

    public void onCancelDialogClicked() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void onSuccess(int code, Vector vItems) {
        // 9585: OTP requested
        if (code == Agent.GET_REQUEST_OTP_API) {
            ((BaseActivity) ((Fragment) otpView).getActivity()).hideProgressDialog();
            ((BaseActivity) ((Fragment) otpView).getActivity()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // confirmOtpButtonLayout and edt_phone are assigned by the click handlers, so
                    // a get-OTP click must precede this callback.
                    confirmOtpButtonLayout.setVisibility(View.VISIBLE);
                    edt_phone.setEnabled(false);
                }
            });
        }
        // 9586: OTP validated
        else if (code == Agent.GET_VALIDATE_OTP_API) {

            // Its result re-enters onSuccess under the mobile info code; the progress dialog is
            // deliberately left open here.
            agent.getMobileInfo(phone_number);
        }
        // 9578: mobile info received
        else if (code == Agent.GET_MOBILE_INFO_API) {
            // Reads only the first element, so the Vector must hold at least one HomeItem; every
            // field is stored before device mapping starts.
            HomeItem item = (HomeItem)vItems.elementAt(0);
            IRPreference.setDataRoamingProtection(item.data_roaming_protection);
            IRPreference.setDataService(item.data_service);
            IRPreference.setIrActivation(item.ir_activation);
            IRPreference.setSimType(item.sim_type);
            IRPreference.setTemplateTypeId(item.template_type_id);
            IRPreference.setPhoneType(item.phone_type);
            IRPreference.setCreditLimit(item.credit_limit);
            IRPreference.setMSISDN(item.msisdn);
            IRPreference.setOperator(item.operator);
            IRPreference.setVIP(item.vip);
            IRPreference.setStatus(item.status);
            IRPreference.setSimAroundTheWorld(item.sim_around_the_world);
            IRPreference.setAccountCategory(item.account_category);

            agent.getMappingDevice(phone_number);
        }
        // 9579: device mapped
        else if (code == Agent.GET_MAPPING_DEVICE_API) {
            ((BaseActivity) ((Fragment) otpView).getActivity()).hideProgressDialog();
            // Last step of the chain; only here does a successful validation leave this screen.
            otpView.showHomeView();
        }
    }

    @Override
    public void onFailed(int code, String title, final String desc) {
        // Both branches hide the progress dialog, so every failure code closes it; the warning
        // then shows the server's desc under a fixed general title.
        if ((code == Agent.GET_REQUEST_OTP_API)||(code == Agent.GET_VALIDATE_OTP_API)) {
            ((BaseActivity) ((Fragment) otpView).getActivity()).hideProgressDialog();
        } else {
            ((BaseActivity) ((Fragment) otpView).getActivity()).hideProgressDialog();
        }

        ((Fragment) otpView).getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((OtpFragment) otpView).showDialogWarning(((OtpFragment) otpView).getString(R.string.otp_title_otp_general), desc);
            }
        });
    }

    @Override
    public void onReachCreditLimit(int code, String title, String desc) {
        // Hides the dialog for any code but, unlike onFailed, shows no warning.
        if ((code == Agent.GET_REQUEST_OTP_API)||(code == Agent.GET_VALIDATE_OTP_API)) {
            ((BaseActivity) ((Fragment) otpView).getActivity()).hideProgressDialog();
        } else {
            ((BaseActivity) ((Fragment) otpView).getActivity()).hideProgressDialog();
        }
    }
}
