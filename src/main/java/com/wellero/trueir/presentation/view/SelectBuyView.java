/*
 * Buy-type selection contract: render the choices, then continue with the chosen type string.
 */
package com.wellero.trueir.presentation.view;

public interface SelectBuyView extends LoadDataView {

    void renderSelectBuy();

    void onNext(String buyType);

}
