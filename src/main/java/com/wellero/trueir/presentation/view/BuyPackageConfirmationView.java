/*
 * Purchase-confirmation contract: render package, price and expiry, lock or unlock the confirm
 * button, and move on to top-up or thank-you.
 */
package com.wellero.trueir.presentation.view;

public interface BuyPackageConfirmationView extends LoadDataView {

    void renderBuyPackageConfirmation(String packageInfo,String price,String expireDate);

    void onDoneClicked();

    void seeDetail();

    void unlockConfirmButton();

    void lockConfirmButton();

    void renderTopUp();

    void renderThankYou();
}
