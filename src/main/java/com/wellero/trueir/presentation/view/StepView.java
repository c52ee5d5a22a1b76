/*
 * Step screen contract with a single purchase-confirm action.
 */
package com.wellero.trueir.presentation.view;

public interface StepView extends LoadDataView {

    void confirmPurchase();
}
