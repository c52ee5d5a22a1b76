/*
 * Presents the newer check-rate screen. The constructor subscribes to the CheckRateEventBus for
 * the given bus id, and init() then loads the DAO's data and hands the assembled list to the view.
 * Each bus event either shows network information or builds a navigation model and asks the view
 * to open the package list or package detail page. The DAO and country name are fixed at
 * construction and shared by every listener.
 */
package com.wellero.trueir.presentation2.page.checkrate;

import com.cyneno.android.tool.Log;
import com.wellero.trueir.R;
import com.wellero.trueir.components.eventbus.Event;
import com.wellero.trueir.components.eventbus.EventBus;
import com.wellero.trueir.components.eventbus.EventListener;
import com.wellero.trueir.data.PackageType;
import com.wellero.trueir.data.item.PackageCodeItem;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation2.page.checkrate.injection.CheckRateDAO;
import com.wellero.trueir.presentation2.page.checkrate.injection.CheckRateEventBus;
import com.wellero.trueir.presentation2.page.checkrate.injection.CheckRatePackageModel;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel.CheckRateViewModel;
import com.wellero.trueir.presentation2.page.packagedetail.injection.PackageDetailModel;
import com.wellero.trueir.presentation2.page.packagelist.injection.PackageListMainModel;

import java.util.ArrayList;
import java.util.List;

public class CheckRatePresenter2 {
    private List<CheckRateContract2.ICheckRateViewModel> mCheckRateViewList;
    private CheckRateContract2.ICheckRateView2 mCheckRateView;
    private CheckRateDAO mCheckRateDAO;
    private String mCountryNameEn;

    /**
     * Listeners are registered here, before init() has loaded any data.
     */
    public CheckRatePresenter2(CheckRateContract2.ICheckRateView2 view, String countryNameEn, CheckRateDAO dao, int busId) {
        mCheckRateView = view;
        mCheckRateDAO = dao;
        mCountryNameEn = countryNameEn;

        Log.e("checkrate test2 = " + mCheckRateView.getContext().getString(R.string.check_rate_connect_test));

        registerEvent(busId);
    }

    private void registerEvent(int busId) {
        // The bus is looked up by id, so the view and this presenter must use the same busId for
        // events to arrive.
        CheckRateEventBus eventBus = EventBus.get(busId, CheckRateEventBus.class);
        eventBus.registerViewNetworkInfoListener(new EventListener<Event<TariffItem>>() {
            @Override
            public void onEvent(Event<TariffItem> event) {
                TariffItem tariffItem = event.data();
                mCheckRateView.showNetworkInfo(tariffItem);
            }
        });
        eventBus.registerViewAllPackageInfoListener(new EventListener<Event<CheckRatePackageModel>>() {
            @Override
            public void onEvent(Event<CheckRatePackageModel> event) {
                CheckRatePackageModel checkRatePackageModel = event.data();

                // The package type follows the best package: Data when isDataPackage() is true,
                // otherwise Voice. Both the data and voice list models are passed along.
                PackageListMainModel model = new PackageListMainModel()
                        .packageType(checkRatePackageModel.mBestPackageCodeItem.isDataPackage() ? PackageType.Data : PackageType.Voice)
                        .countryNameEn(mCountryNameEn)
                        .simModel(mCheckRateDAO.model())
                        .lastUpdated(mCheckRateDAO.getLastUpdated())
                        .dataPackageListModel(mCheckRateDAO.dataPackageListModel())
                        .voicePackageListModel(mCheckRateDAO.voicePackageListModel());

                mCheckRateView.gotoPackageListPage(model);
            }
        });
        eventBus.registerViewPackageInfoListener(new EventListener<Event<PackageCodeItem>>() {
            @Override
            public void onEvent(Event<PackageCodeItem> event) {
                PackageCodeItem packageCodeItem = event.data();

                // The detail page gets the package's package_code_id, plus the same SIM model and
                // last-updated value that the list page receives.
                PackageDetailModel model = new PackageDetailModel()
                        .simModel(mCheckRateDAO.model())
                        .countryNameEn(mCountryNameEn)
                        .packageId(packageCodeItem.package_code_id)
                        .lastUpdated(mCheckRateDAO.getLastUpdated());

                mCheckRateView.gotoPackageDetailPage(model);
            }
        });
        eventBus.registerViewAllNetworkInfoListener(new EventListener<Event<List<TariffItem>>>() {
            @Override
            public void onEvent(Event<List<TariffItem>> event) {
                mCheckRateView.showAllNetworkInfo(event.data());
            }
        });
    }

    /**
     * Stores the built list, which may be null, in mCheckRateViewList before showing it.
     */
    public void init() {
        /* Load data and build the check rate list */
        mCheckRateViewList = initCheckRateView();

        /* Render checkrate view */
        mCheckRateView.showCheckRateList(mCheckRateViewList);
    }

    private List<CheckRateContract2.ICheckRateViewModel> initCheckRateView() {
        // getData() is called before the view models and tariffs are read from the same DAO.
        mCheckRateDAO.getData();

        // The raw List cast lets the DAO result be used as contract view models without a
        // compile-time type check.
        List<CheckRateContract2.ICheckRateViewModel> viewModels = (List) mCheckRateDAO.getViewModel(0);
        List<TariffItem> tariffItems = mCheckRateDAO.getAllTariff();
        List<CheckRateContract2.ICheckRateViewModel> list = null;

        // With no view models the method returns null, even if tariffs exist. Otherwise the
        // view-all-network row is appended last when the tariff list is non-null; for example,
        // three view models plus tariffs give four entries.
        if (viewModels != null && viewModels.size() > 0) {
            list = new ArrayList<>();
            list.addAll(viewModels);

            if (tariffItems != null) {
                list.add(CheckRateViewModel.createViewAllNetwork().value(tariffItems));
            }
        }

        return list;
    }
}
