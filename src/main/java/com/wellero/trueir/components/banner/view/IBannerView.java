/*
 * Defines a banner contract: show a list of banner models, a loading state, or an error message.
 */
package com.wellero.trueir.components.banner.view;

import com.wellero.trueir.components.banner.model.IBannerModel;

import java.util.List;

public interface IBannerView {

    void showBanner(List<IBannerModel> iBannerModelList);

    void showLoading();

    void hideLoaging();

    void showError(String message);
}
