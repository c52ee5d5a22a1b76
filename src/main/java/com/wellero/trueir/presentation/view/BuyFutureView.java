/*
 * Future-purchase screen contract. It covers date and time pickers, lists of cities with timezones
 * and countries with packages, and the converted time.
 */
package com.wellero.trueir.presentation.view;

import java.util.HashMap;
import java.util.Vector;

public interface BuyFutureView extends LoadDataView {

    void renderBuyFuture();

    void showDialogDate();

    void showDialogTime();

    void showCityWithTimezone(Vector<HashMap<String, String>> city);

    void showCountryWithPackage(Vector<HashMap<String, String>> country);


    void showThaiTime(String time);
}
