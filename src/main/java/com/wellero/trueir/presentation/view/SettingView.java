/*
 * Settings screen contract. Each toggle is rendered from an action string; it also covers the IR
 * activation dialog and enabling or disabling the settings as a whole.
 */
package com.wellero.trueir.presentation.view;

public interface SettingView extends LoadDataView {

    void renderSetting();

    void renderIrActivationDialog(String country);

    void renderPushNotification(String action);

    void renderSmartDataRoamingProtection(String action);

    void renderDataService(String action);

    void renderWhenNoneParticipating(String action);

    void setEnableSetting(boolean isEnable);
}
