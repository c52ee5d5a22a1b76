/*
 * Presents the top-up screen: initialize asks the view to render the check-rate content, and the
 * get-OTP click only swaps layouts locally, hiding the get button and showing both the OTP input
 * and the confirm button at once, with no request sent.
 */
package com.wellero.trueir.presentation.presenter;

import android.view.View;
import android.widget.LinearLayout;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation.view.TopUpView;

public class TopUpPresenter implements Presenter {

    private final TopUpView topUpView;

    public TopUpPresenter(TopUpView topUpView) {
        if (topUpView == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
        this.topUpView = topUpView;
    }

    public void initialize() {
        topUpView.renderCheckRate();
    }

    public void onGetOtpButtonClicked(View v) {

        // All three layouts are looked up in the passed root view, so it must contain each of
        // these ids.
        LinearLayout getOtpButtonLayout = (LinearLayout) v.findViewById(R.id.fragment_otp_get_otp_button_layout);
        LinearLayout otpInputLayout = (LinearLayout) v.findViewById(R.id.otp_otp_input_layout);
        LinearLayout confirmOtpButtonLayout = (LinearLayout) v.findViewById(R.id.fragment_otp_get_confirm_otp_button_layout);

        getOtpButtonLayout.setVisibility(View.GONE);
        otpInputLayout.setVisibility(View.VISIBLE);
        confirmOtpButtonLayout.setVisibility(View.VISIBLE);
    }

    public void onConfirmOtpButtonClicked(View v) {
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
}
