/*
 * Drives the package list. It keeps one DAO and one cached row list for each package kind, loads a
 * kind's rows only the first time its tab is selected, and then tells the view to show the list or
 * the empty state. A row click looks up the row in the DAO for that kind and turns its item into a
 * PackageDetailModel. That model carries the SIM, country and last-updated time from the main
 * model, plus the item's package_code_id. The constructor sends the last-updated time to the view
 * once.
 */
package com.wellero.trueir.presentation2.page.packagelist;

import com.garvora.android.tool.component.dao.IViewModelDAO;
import com.wellero.trueir.data.PackageType;
import com.wellero.trueir.data.item.PackageCodeItem;
import com.wellero.trueir.presentation2.page.packagedetail.injection.PackageDetailModel;
import com.wellero.trueir.presentation2.page.packagelist.injection.PackageListItem;
import com.wellero.trueir.presentation2.presenter.impl.BasePresenter;
import com.wellero.trueir.presentation2.view.IBaseView;

import java.util.List;

public class PackageListPresenter<V extends IBaseView & PackageListContract.IPackageListView> extends BasePresenter<V> implements PackageListContract.IPackageListPresenter {

    private IViewModelDAO<PackageCodeItem, PackageListContract.IPackageListViewModel> mDataDAO;
    private IViewModelDAO<PackageCodeItem, PackageListContract.IPackageListViewModel> mVoiceDAO;

    /**
     * Stays null until the first time its tab is selected. After that it is reused on every later
     * switch back to the tab.
     */
    private List<PackageListContract.IPackageListViewModel> mDataList;
    private List<PackageListContract.IPackageListViewModel> mVoiceList;

    private PackageListContract.IPackageListMainModel mPackageListMainModel;

    public PackageListPresenter(V view,
                                PackageListContract.IPackageListMainModel mainModel,
                                IViewModelDAO<PackageCodeItem, PackageListContract.IPackageListViewModel> dataDAO,
                                IViewModelDAO<PackageCodeItem, PackageListContract.IPackageListViewModel> voiceDAO) {
        super(view);

        mDataDAO = dataDAO;
        mVoiceDAO = voiceDAO;
        mPackageListMainModel = mainModel;

        // Runs during construction, so the view must be ready to display before the presenter is
        // created.
        getView().showLastUpdated(mPackageListMainModel.lastUpdated());
    }

    private void showPackage(List<PackageListContract.IPackageListViewModel> data, PackageType packageType) {
        // Null and empty lists both end in showNoData. An empty list that has been cached stays
        // empty, because the cache is refilled only while it is null.
        if (data == null || data.size() <= 0) {
            getView().showNoData();
        } else {
            switch (packageType) {
                case Data: {
                    getView().showDataPackageList(data);
                    break;
                }
                case Voice: {
                    getView().showVoicePackageList(data);
                    break;
                }
            }
        }
    }

    @Override
    public void onDataClicked(int position) {
        // The row is read from the DAO, not from the cached list, so position must index the rows
        // the DAO last produced. Only a null item is guarded, not a null row.
        PackageListItem dataPackageItem = mDataDAO.getViewModel(position).getModel();
        if (dataPackageItem != null) {
            gotoPackageDetail(dataPackageItem);
        }
    }

    @Override
    public void onVoiceClicked(int position) {
        PackageListItem voicePackageItem = mVoiceDAO.getViewModel(position).getModel();
        if (voicePackageItem != null) {
            gotoPackageDetail(voicePackageItem);
        }
    }

    /**
     * A PackageListItem is passed in here, so it is a PackageCodeItem subtype. Only its
     * package_code_id is used, together with the fields from the main model.
     */
    private void gotoPackageDetail(PackageCodeItem dataPackageItem) {
        PackageDetailModel model = new PackageDetailModel()
                .simModel(mPackageListMainModel.simModel())
                .countryNameEn(mPackageListMainModel.countryNameEn())
                .packageId(dataPackageItem.package_code_id)
                .lastUpdated(mPackageListMainModel.lastUpdated());
        getView().gotoPackageDetail(model);
    }

    @Override
    public void onTabChanged(int position) {
        List<PackageListContract.IPackageListViewModel> currentList = null;
        PackageType packageType = null;
        IViewModelDAO<PackageCodeItem, PackageListContract.IPackageListViewModel> dao = null;
        // Only position 0 (data) and position 1 (voice) are mapped to a list, a DAO and a package
        // kind.
        switch (position) {
            case 0: {
                currentList = mDataList;
                dao = mDataDAO;
                packageType = PackageType.Data;
                break;
            }
            case 1: {
                currentList = mVoiceList;
                dao = mVoiceDAO;
                packageType = PackageType.Voice;
                break;
            }
        }

        // Load lazily the first time a tab is shown, then reuse the cached list
        if (currentList == null) {
            // getData must run before viewModels, which returns what getData loaded. The result is
            // then stored in the field for that kind.
            dao.getData();
            currentList = dao.viewModels();
            switch (packageType) {
                case Data: {
                    mDataList = currentList;
                    break;
                }
                case Voice: {
                    mVoiceList = currentList;
                    break;
                }
            }
        }
        // Runs on every tab change, whether the list was just loaded or taken from the cache.
        showPackage(currentList, packageType);
    }
}
