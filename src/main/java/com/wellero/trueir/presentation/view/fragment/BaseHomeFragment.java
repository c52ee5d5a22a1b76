package com.wellero.trueir.presentation.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.presenter.BaseHomePresenter;
import com.wellero.trueir.presentation.view.BaseHomeView;

/**
 * Home header: the subscriber's number (or a sign-in link), the offline notice and the
 * international roaming switch driven by BaseHomePresenter. Must be hosted by a BaseActivity;
 * header clicks go to the activity through BaseHomeListener.
 */
public class BaseHomeFragment extends BaseFragment implements BaseHomeView, LanguageManager.LanguageManagerListener {

    private BaseHomePresenter presenter;
    private BaseHomeListener mListener;

    private TextView offlineTextView;
    private TextView phoneNumberTextView;
    private TextView changeAccountTextView;
    private TextView signInTextView;
    private View irLayoutView;
    private TextView irTitleTextView;
    private View irLoadingView;
    private SwitchCompat irActivationSwitch;
    private TextView irInProgressTextView;

    /**
     * Only the user's own toggles reach the presenter; the listener is taken off while the
     * presenter's state is drawn.
     */
    private final CompoundButton.OnCheckedChangeListener irCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            presenter.onUserIRActivationClicked(isChecked);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_home, container, false);

        offlineTextView = (TextView) view.findViewById(R.id.fragment_base_home_offline);
        phoneNumberTextView = (TextView) view.findViewById(R.id.fragment_base_home_phone_number);
        changeAccountTextView = (TextView) view.findViewById(R.id.fragment_base_home_change_account);
        signInTextView = (TextView) view.findViewById(R.id.fragment_base_home_sign_in);
        irLayoutView = view.findViewById(R.id.fragment_base_home_ir_layout);
        irTitleTextView = (TextView) view.findViewById(R.id.fragment_base_home_ir_title);
        irLoadingView = view.findViewById(R.id.fragment_base_home_ir_loading);
        irActivationSwitch = (SwitchCompat) view.findViewById(R.id.fragment_base_home_ir_switch);
        irInProgressTextView = (TextView) view.findViewById(R.id.fragment_base_home_ir_in_progress);

        changeAccountTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onUserChangeAccountButtonClicked();
            }
        });
        signInTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onUserSignInButtonClicked();
            }
        });
        irActivationSwitch.setOnCheckedChangeListener(irCheckedChangeListener);
        // The presenter draws the switch; a restored state would reach it as a user toggle.
        irActivationSwitch.setSaveEnabled(false);

        // Listens while the views exist, so a language change always finds them.
        LanguageManager.getInstance().addLanguageManagerListener(this);

        // On the usage page (a host that listens to UsageFragment) the header sits above the usage itself.
        if (getActivity() instanceof UsageFragment.UsageListener) {
            view.findViewById(R.id.fragment_base_home_body).setVisibility(View.VISIBLE);
            if (savedInstanceState == null) {
                getChildFragmentManager().beginTransaction().add(R.id.fragment_base_home_body, new UsageFragment()).commit();
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        LanguageManager.getInstance().removeLanguageManagerListener(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.initialize();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseHomeListener) {
            mListener = (BaseHomeListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void initializePresenter() {
        presenter = new BaseHomePresenter(this);
    }

    /**
     * The header's texts, read again from the resources so they follow the current locale (as
     * HomeFragment does for the tiles).
     */
    @Override
    public void onLanguageChanged() {
        offlineTextView.setText(getResources().getString(R.string.offline));
        changeAccountTextView.setText(getResources().getString(R.string.base_home_change_account));
        signInTextView.setText(getResources().getString(R.string.base_home_sign_in));
        irTitleTextView.setText(getResources().getString(R.string.ir_activation));
        irInProgressTextView.setText(getResources().getString(R.string.base_home_ir_in_progress));
    }

    public BaseHomePresenter getPresenter() {
        return presenter;
    }

    private void setIRChecked(boolean checked) {
        irActivationSwitch.setOnCheckedChangeListener(null);
        irActivationSwitch.setChecked(checked);
        irActivationSwitch.setOnCheckedChangeListener(irCheckedChangeListener);
    }

    @Override
    public void hideIR() {
        irLayoutView.setVisibility(View.GONE);
    }

    @Override
    public void showUnActiveIR() {
        irLayoutView.setVisibility(View.VISIBLE);
        irInProgressTextView.setVisibility(View.GONE);
        irActivationSwitch.setEnabled(true);
        setIRChecked(false);
    }

    @Override
    public void showActiveIR() {
        irLayoutView.setVisibility(View.VISIBLE);
        irInProgressTextView.setVisibility(View.GONE);
        irActivationSwitch.setEnabled(true);
        setIRChecked(true);
    }

    /**
     * A request is being processed ("2"): the switch keeps its position and cannot be used until
     * the request ends.
     */
    @Override
    public void showProgressIR() {
        irLayoutView.setVisibility(View.VISIBLE);
        irInProgressTextView.setVisibility(View.VISIBLE);
        irActivationSwitch.setEnabled(false);
    }

    @Override
    public void showSplashScreen() {
        if (mListener != null) {
            mListener.onTimeDataCheckingReached();
        }
    }

    @Override
    public boolean needShowIRActivation() {
        return IRPreference.isTrue();
    }

    /**
     * Asks before turning roaming on; OK sends the request through the presenter, cancel puts the
     * switch back.
     */
    @Override
    public void activateIR() {
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_warning, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

        TextView titleTextView = (TextView) dialogView.findViewById(R.id.dialog_warning_title);
        TextView descriptionTextView = (TextView) dialogView.findViewById(R.id.dialog_warning_description);
        TextView cancelTextView = (TextView) dialogView.findViewById(R.id.dialog_warning_cancel);
        TextView okTextView = (TextView) dialogView.findViewById(R.id.dialog_warning_ok);
        ImageView closeButton = (ImageView) dialogView.findViewById(R.id.dialog_warning_close_button);

        // "#" is the waiting time: 15 minutes for prepaid numbers, 24 hours otherwise.
        String description = getString(R.string.ir_activation_dialog_description);
        if (IRPreference.getPhoneType().indexOf("pre") != -1) {
            description = description.replace("#", getString(R.string.ir_activation_dialog_15_min));
        } else {
            description = description.replace("#", getString(R.string.ir_activation_dialog_24_hr));
        }
        titleTextView.setText(R.string.ir_activation);
        descriptionTextView.setText(description);

        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                presenter.onCancelDialogClicked();
            }
        };
        closeButton.setOnClickListener(cancelListener);
        Common.buttonEffect(cancelTextView, false);
        cancelTextView.setOnClickListener(cancelListener);
        Common.buttonEffect(okTextView, false);
        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                presenter.onOkDialogClicked();
            }
        });
        alertDialog.setCancelable(false);

        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    @Override
    public void SignIn() {
        if (mListener != null) {
            mListener.onSignInButtonClicked();
        }
    }

    @Override
    public void changeAccount() {
        if (mListener != null) {
            mListener.onChangeAccountButtonClicked();
        }
    }

    /**
     * With a number the header shows it and "change number"; without one, the sign-in link.
     */
    @Override
    public void phoneNumberSetter(String phoneNumber) {
        boolean hasNumber = phoneNumber != null && phoneNumber.length() > 0;
        phoneNumberTextView.setText(hasNumber ? phoneNumber : "");
        changeAccountTextView.setVisibility(hasNumber ? View.VISIBLE : View.GONE);
        signInTextView.setVisibility(hasNumber ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showFooterPostpaid() {
    }

    @Override
    public void showFooterPrepaid() {
    }

    @Override
    public void showOfflineBanner(boolean show) {
        offlineTextView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideIRActivationLoading() {
        irLoadingView.setVisibility(View.GONE);
        irActivationSwitch.setVisibility(View.VISIBLE);
    }

    @Override
    public void showIRActivationLoading() {
        irLayoutView.setVisibility(View.VISIBLE);
        irLoadingView.setVisibility(View.VISIBLE);
        irActivationSwitch.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        irInProgressTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        irInProgressTextView.setVisibility(View.GONE);
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void hideRetry() {
    }

    @Override
    public void showError(String message) {
        showDialogWarning(getString(R.string.app_name), message);
    }

    /**
     * A message with only an OK button, as for a failed roaming request.
     */
    public void showDialogWarning(String title, String message) {
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_warning, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

        ((TextView) dialogView.findViewById(R.id.dialog_warning_title)).setText(title);
        ((TextView) dialogView.findViewById(R.id.dialog_warning_description)).setText(message);
        dialogView.findViewById(R.id.dialog_warning_cancel).setVisibility(View.GONE);

        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        };
        dialogView.findViewById(R.id.dialog_warning_close_button).setOnClickListener(dismissListener);
        TextView okTextView = (TextView) dialogView.findViewById(R.id.dialog_warning_ok);
        Common.buttonEffect(okTextView, false);
        okTextView.setOnClickListener(dismissListener);

        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    public interface BaseHomeListener {
        void onSignInButtonClicked();
        void onChangeAccountButtonClicked();
        void onTimeDataCheckingReached();
    }
}
