/*
 * Adds title and subtitle text to the shared view-type contract.
 */
package com.wellero.trueir.presentation.models.usage.view;

public interface INewIRReadySIMBuyViewModel extends INewIRReadySIMViewModel {
    String title();

    String subTitle();
}
