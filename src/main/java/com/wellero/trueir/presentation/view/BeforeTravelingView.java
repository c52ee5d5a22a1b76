/*
 * Pre-trip screen contract: a warning dialog and a rate check for a named country.
 */
package com.wellero.trueir.presentation.view;

public interface BeforeTravelingView extends LoadDataView {

    void showWarningDialog();

    void checkRate(String countryName);
}
