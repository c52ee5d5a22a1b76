/*
 * Call-assist screen contract. It covers a country rate check, a warning dialog, a network panel
 * that can be shown or hidden, partner operators and a recommendation flag.
 */
package com.wellero.trueir.presentation.view;

import java.util.HashMap;
import java.util.Vector;

public interface CallAssistView extends LoadDataView {

    void checkRate(String countryName);

    void setCountryName(String countryName);

    void showWarningDialog();

    void showMCCMNCView();

    void hideMCCMNCView();

    /**
     * Fills the network panel with the current country and its mcc, mnc and network strings.
     */
    void setMyCountry(String country, String mcc, String mnc, String network);

    void seeBestPartnerOperators(Vector<HashMap<String, String>> partners);

    void hideRecommendStatus(boolean supported);
}
