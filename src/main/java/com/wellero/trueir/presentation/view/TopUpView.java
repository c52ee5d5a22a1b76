/*
 * Top-up screen contract with a single render call.
 */
package com.wellero.trueir.presentation.view;

public interface TopUpView extends LoadDataView {

   void renderCheckRate();

}
