/*
 * Drives a one-time-password screen: a phone number field plus get, resend and confirm buttons,
 * each of which hands the root view to the presenter. All three buttons share one timestamp, so a
 * tap on any of them blocks all three for one second. onCreateView initializes the presenter. When
 * the host OtpActivity reports it was opened from settings, it also fills the number from
 * IRPreference and locks the field. The presenter answers through showHomeView, which passes
 * success to the host's OtpListener, and through showDialogWarning, whose close and OK actions are
 * reported back to it.
 */
package com.wellero.trueir.presentation.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.presenter.OtpPresenter;
import com.wellero.trueir.presentation.view.OtpView;
import com.wellero.trueir.presentation.view.activity.OtpActivity;

/**
 * Activities that contain this fragment should implement the
 * {@link OtpFragment.OtpListener} interface
 * to handle interaction events.
 * Use the {@link OtpFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OtpFragment extends BaseFragment implements OtpView {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Read from the arguments in onCreate; they stay null when the fragment was created without
     * arguments.
     */
    private String mParam1;
    private String mParam2;

    private OtpListener mListener;
    private OtpPresenter otpPresenter;

    /**
     * Kept as a field so the settings path in onCreateView can fill it and disable it.
     */
    private EditText edtPhoneNumber;
    private TextView txtShowPhoneNumber;

    /**
     * Shared by all three buttons and compared with SystemClock.elapsedRealtime, which wall-clock
     * changes do not affect. For example, if get is tapped at 5000 ms, resend at 5600 ms is
     * ignored (600 < 1000) and confirm at 6100 ms is accepted. A starting value of 0 lets the
     * first tap through.
     */
    private long mLastClickTime = 0;

    public static OtpFragment newInstance(String param1, String param2) {
        OtpFragment fragment = new OtpFragment();

        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);

        fragment.setArguments(args);
        return fragment;
    }

    public OtpFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Boolean isEffect = false;
        final View rootView = inflater.inflate(R.layout.fragment_otp, container, false);

        LinearLayout phoneNumberLayout          = (LinearLayout) rootView.findViewById(R.id.otp_phone_number_layout);
        edtPhoneNumber                          = (EditText)     rootView.findViewById(R.id.otp_phone_number_text_view);
        TextView getOtpButton                   = (TextView)     rootView.findViewById(R.id.fragment_otp_get_otp_button);
        TextView resendOtpButton                = (TextView)     rootView.findViewById(R.id.fragment_otp_resend_button);
        LinearLayout otpInputLayout             = (LinearLayout) rootView.findViewById(R.id.otp_otp_input_layout);
        TextView confirmOtpButton               = (TextView)     rootView.findViewById(R.id.fragment_otp_get_confirm_otp_button);
        LinearLayout confirmOtpBTNlayout        = (LinearLayout) rootView.findViewById(R.id.fragment_otp_get_confirm_otp_button_layout);

        // The OTP input row and confirm button start hidden every time the view is built.
        otpInputLayout.setVisibility(View.GONE);
        confirmOtpBTNlayout.setVisibility(View.GONE);

        Common.buttonEffect(getOtpButton,isEffect);
        getOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // The presenter receives the whole root view rather than separate fields.
                otpPresenter.onGetOtpButtonClicked(rootView);

            }
        });

        Common.buttonEffect(resendOtpButton,isEffect);
        resendOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                otpPresenter.onResendOtpButtonClicked(rootView);
            }
        });

        Common.buttonEffect(confirmOtpButton,isEffect);
        confirmOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                otpPresenter.onConfirmOtpButtonClicked(rootView);
            }
        });

        // Runs inside onCreateView, before the settings prefill; the presenter must already exist
        // from initializePresenter.
        otpPresenter.initialize();

        // Coming from settings: show the stored number and lock the field
        Activity activity = getActivity();
        if(activity != null) {
            // The cast requires an OtpActivity host. Only the exact value "setting" triggers the
            // prefill; TextUtils.isEmpty skips a null or empty comeFrom before equals is called.
            OtpActivity otpActivity = (OtpActivity) getActivity();
            String comeFrom = otpActivity.getComeFrom();

            if (!TextUtils.isEmpty(comeFrom)) {
                if(comeFrom.equals("setting")) {
                    String msisdn = IRPreference.getMSISDN();
                    edtPhoneNumber.setText(msisdn);
                    // Disabling the field keeps the stored number fixed on the settings path.
                    edtPhoneNumber.setEnabled(false);
                }
            }
        }

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement OtpListener leaves mListener null.
        if (activity instanceof OtpListener) {
            mListener = (OtpListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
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
    protected void initializePresenter() {
        otpPresenter = new OtpPresenter(this);
    }

    @Override
    public Context getContext() {
        // Returns the application context and requires the fragment to be attached.
        return getActivity().getApplicationContext();
    }

    @Override
    public void showHomeView() {
        // Passes success to the host. This needs a host that implements OtpListener and is still
        // attached, since mListener is null otherwise.
        mListener.onOTPSucceeded();
    }

    @Override
    public void hideLoading() {}

    @Override
    public void hideRetry() {}

    @Override
    public void showError(String message) {}

    @Override
    public void showLoading() {}

    @Override
    public void showRetry() {}

    /**
     * Implemented by activities that contain this fragment to receive
     * its interaction events.
     */
    public interface OtpListener {
        void onOTPSucceeded();
    }

    /**
     * Shows dialog_warning as a single-button dialog: cancel is always hidden, close dismisses and
     * calls onCancelDialogClicked, and OK dismisses and calls onOkDialogClicked on the presenter.
     * Must run while attached, since getActivity() supplies the dialog's context.
     */
    public void showDialogWarning(String title, String description) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        final View dialogView = inflater.inflate(R.layout.dialog_warning, null);

        final AlertDialog alertD = new AlertDialog.Builder(getActivity()).create();

        TextView txt_title = (TextView) dialogView.findViewById(R.id.dialog_warning_title);
        TextView txt_description = (TextView) dialogView.findViewById(R.id.dialog_warning_description);
        TextView txt_cancel = (TextView) dialogView.findViewById(R.id.dialog_warning_cancel);
        TextView txt_ok = (TextView) dialogView.findViewById(R.id.dialog_warning_ok);

        ImageView img_close_button = (ImageView) dialogView.findViewById(R.id.dialog_warning_close_button);


        txt_title.setText(title);
        txt_description.setText(description);

        img_close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();
                otpPresenter.onCancelDialogClicked();
            }
        });

        txt_cancel.setVisibility(View.GONE);

        Common.buttonEffect(txt_ok,false);
        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertD.dismiss();
                otpPresenter.onOkDialogClicked();

            }
        });

        // The inflated view is set before show() so the dialog renders the custom layout.
        alertD.setView(dialogView);
        alertD.show();
    }
}
