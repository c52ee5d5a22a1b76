/*
 * Contract between the settings presenter and its view. The view asks the user to confirm each
 * toggle, and the presenter receives the matching enable or disable confirmation. The presenter
 * also gets the login, OTP and language results and setting clicks, and drives the view to show,
 * update or recreate the settings screen.
 */
package com.wellero.trueir.presentation2.page.setting;

import com.wellero.trueir.data.PackageStatus;
import com.wellero.trueir.presentation2.model.ISettingModel;

import java.util.List;

public interface SettingContract {
    interface ISettingPresenter {
        void onConfirmEnableSmartProtection();

        void onConfirmDisableSmartProtection();

        void onConfirmEnableDataService();

        void onConfirmDisableDataService();

        void onConfirmEnableIRActivation();

        void onConfirmDisableIRActivation();

        void onTrueIDLoginSuccess();

        void onTrueIDLoginFailed(String message);

        void onOTPSuccess();

        void onSelectLanguage(int position);

        void onSettingClicked(ISettingModel model);
    }

    interface ISettingView {
        void showSetting(List<ISettingModel> settings);

        void askForConfirmEnableSmartProtection();

        void askForConfirmDisableSmartProtection();

        void askForConfirmEnableDataService();

        void askForConfirmDisableDataService();

        /**
         * Confirming activation receives the current active flag, while confirming deactivation
         * receives the package status instead.
         */
        void askForConfirmEnableIRActivation(boolean isActive);

        void askForConfirmDisableIRActivation(PackageStatus packageStatus);

        void gotoLoginTrueID();

        void gotoOTP();

        void showLanguageSelector();

        void updateSetting();

        void recreate();
    }
}
