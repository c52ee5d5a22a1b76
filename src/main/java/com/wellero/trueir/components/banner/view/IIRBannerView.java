/*
 * Adds the panel under the banner to the banner contract. It covers choosing a mode; flag, country
 * and operator display; SIM type, rate and location text; a red message bar; showing or hiding the
 * bottom panel; and a titled error alongside the inherited one-argument showError.
 */
package com.wellero.trueir.components.banner.view;

import android.content.Context;

import com.wellero.trueir.components.banner.BannerMode;
import com.wellero.trueir.data.item.TariffItem;

public interface IIRBannerView extends IBannerView {

    void setMode(BannerMode mode);

    void showInfo(String info);

    void showFlatRateGroupName(String flatRateGroupName);

    void hideFlatRateGroupName();

    void showFlag(int imageResId);

    void hideFlag();

    void showFlagName(String nation);

    void hideFlagName();

    void showOperator(String operatorName, boolean isParticipatingPartner);

    void showBestPartnerOperatorDialog(TariffItem tariffItem);

    void hideOperator();

    void setSimTypeDetail(String detail);

    void setRateDetail(String detail);

    void setLocationTown(String town);

    void setLocationDate(String date);

    void showRedBar(String message);

    void hideRedBar();

    void showBottomView();

    void hideBottomView();

    void showError(String title, String message);

    Context getContext();
}
