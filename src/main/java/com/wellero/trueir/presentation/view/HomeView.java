/*
 * Home contract limited to starting IR activation.
 */
package com.wellero.trueir.presentation.view;

public interface HomeView extends LoadDataView {

    void activateIR();

}
