/*
 * Drives the package detail screen. It registers itself as the DAO's data listener and starts a
 * load when state is restored. It hides both button bars, shows loading and calls getData; the DAO
 * later calls onGetData, which hides loading, shows the rows, checks isCanBuy against the SIM
 * model, posts a ChangeTitleEvent and shows the last update time. Taps map to closing the screen,
 * going to the buy page with the DAO's first item, or opening an upgrade URL in the browser.
 */
package com.wellero.trueir.presentation2.page.packagedetail;

import android.os.Bundle;

import com.garvora.android.tool.component.dao.IBaseDAO;
import com.garvora.android.tool.component.dao.IViewModelDAO;
import com.wellero.trueir.R;
import com.wellero.trueir.components.eventbus.EventBus3;
import com.wellero.trueir.data.item.PackageCodeItem;
import com.wellero.trueir.presentation.event.ChangeTitleEvent;
import com.wellero.trueir.presentation2.presenter.impl.BasePresenter;
import com.wellero.trueir.presentation2.view.IBaseView;

import java.util.List;

public class PackageDetailPresenter<V extends IBaseView & PackageDetailContract.IPackageDetailView>
        extends BasePresenter<V>
        implements PackageDetailContract.IPackageDetailPresenter,
        IBaseDAO.OnGetDataListener<List<PackageDetailContract.IPackageDetailViewModel>>
{
    private IViewModelDAO<PackageCodeItem,List<PackageDetailContract.IPackageDetailViewModel>> mPackageDetailDAO;
    private PackageDetailContract.IPackageDetailModel mPackageDetailModel;
    private boolean mShowButton;
    public PackageDetailPresenter(
            V pView,
            PackageDetailContract.IPackageDetailModel pPackageDetailModel,
            IViewModelDAO<PackageCodeItem,List<PackageDetailContract.IPackageDetailViewModel>> pPackageDetailDAO,
            boolean pShowButton)
    {
        super(pView);
        mPackageDetailModel = pPackageDetailModel;
        mPackageDetailDAO = pPackageDetailDAO;
        mShowButton = pShowButton;
        // Registered in the constructor so the listener is set before onRestoreInstanceState calls
        // getData.
        mPackageDetailDAO.setOnGetViewModelListener(this);
    }

    @Override
    public void onRestoreInstanceState(Bundle outState)
    {
        PackageDetailContract.IPackageDetailView view = getView();
        // Both bars stay hidden while loading, so neither can be tapped before isCanBuy is known.
        view.showGotoTrueMoveH(false);
        view.showConfirmBuy(false);
        showLoading();
        mPackageDetailDAO.getData();
    }

    @Override
    public void onCancelClicked()
    {
        PackageDetailContract.IPackageDetailView view = getView();
        view.finish();
    }

    @Override
    public void onConfirmClicked()
    {
        PackageDetailContract.IPackageDetailView view = getView();
        // Index 0 is the single PackageCodeItem the DAO adds.
        view.gotoBuyPage(mPackageDetailModel.countryNameEn(),mPackageDetailDAO.getData(0));
    }

    @Override
    public void onTrueMoveHClicked()
    {
        final PackageDetailContract.IPackageDetailView view = getView();
        view.openUrl("https://mobile-operator.example/upgrade_option/category/international_service/prepaid");
    }

    @Override
    public void onGetData(IBaseDAO dao,List<List<PackageDetailContract.IPackageDetailViewModel>> pData)
    {
        hideLoading();
        boolean canConfirmBuy = false;
        PackageDetailContract.IPackageDetailView view = getView();
        // With a null or empty result canConfirmBuy stays false, so with buttons enabled the
        // upgrade bar shows and the title falls back to the list title.
        if(pData != null && pData.size() > 0)
        {
            view.showPackageDetail(pData.get(0));
            PackageCodeItem packageCodeItem = mPackageDetailDAO.getData(0);
            canConfirmBuy = packageCodeItem.isCanBuy(mPackageDetailModel.simModel());
        }

        ChangeTitleEvent changeTitleEvent = new ChangeTitleEvent();

        // With buttons enabled, a buyable package shows the confirm bar and label, hides the
        // upgrade bar and uses the buy title; otherwise the reverse. With buttons disabled, both
        // bars hide and the label is left as it is.
        if(mShowButton)
        {
            view.showGotoTrueMoveH(!canConfirmBuy);
            view.showConfirmBuy(canConfirmBuy);
            view.showPackageDetailLabel(canConfirmBuy);
            changeTitleEvent.title = canConfirmBuy ?
                    getString(R.string.buy_package_buy) :
                    getString(R.string.package_list_string_title);
        }
        else
        {
            changeTitleEvent.title = getString(R.string.package_detail_string_title);
            view.showGotoTrueMoveH(false);
            view.showConfirmBuy(false);
        }
        EventBus3.with(getContext()).sendEvent(changeTitleEvent);
        view.showLastUpdate(mPackageDetailModel.lastUpdated());
    }

    @Override
    public void onGetDataFailed(int errorCode,String errorMessage)
    {
    }
}
