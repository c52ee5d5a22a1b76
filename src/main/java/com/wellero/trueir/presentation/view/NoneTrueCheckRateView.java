/*
 * Contract for rendering one check-rate result from a string map.
 */
package com.wellero.trueir.presentation.view;

import java.util.HashMap;

public interface NoneTrueCheckRateView extends LoadDataView {
    void renderCheckRate(HashMap<String, String> packageInfo);

}
