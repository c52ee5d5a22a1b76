/*
 * OTP screen contract whose only action is moving on to the home view.
 */
package com.wellero.trueir.presentation.view;

public interface OtpView extends LoadDataView {

    void showHomeView();

}
