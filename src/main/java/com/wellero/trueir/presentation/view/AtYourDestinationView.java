/*
 * Destination-screen contract: a country rate check and a warning dialog, plus loading and error
 * states.
 */
package com.wellero.trueir.presentation.view;

public interface AtYourDestinationView extends LoadDataView {

    void checkRate(String country);

    void showWarningDialog();
}
