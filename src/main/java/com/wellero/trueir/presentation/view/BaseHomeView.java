/*
 * Home-screen contract for the IR panel. The panel can be hidden, inactive, active or in progress.
 * The contract also covers sign-in, account change, a phone number, a footer per plan type and an
 * offline banner.
 */
package com.wellero.trueir.presentation.view;

public interface BaseHomeView extends LoadDataView {
    void hideIR();
    void showUnActiveIR();
    void showActiveIR();

    void showSplashScreen();

    /**
     * The only member here that returns a value, so a caller can ask it whether to show activation
     * before acting.
     */
    boolean needShowIRActivation();

    void activateIR();

    void SignIn();

    void changeAccount();

    void phoneNumberSetter(String phoneNumber);
    void showProgressIR();
    void showFooterPostpaid();
    void showFooterPrepaid();

    void showOfflineBanner(boolean show);

    void hideIRActivationLoading();
    void showIRActivationLoading();
}
