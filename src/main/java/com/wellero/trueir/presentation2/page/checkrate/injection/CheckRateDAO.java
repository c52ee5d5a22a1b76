/*
 * Loads the tariffs for one country and SIM model and turns them into view models for the check
 * rate list. onGetData needs model(...) to have been called first. It fetches every tariff, keeps
 * at most the first five as one page and hands that page to setData. The converter registered in
 * the constructor turns each page into rows through toCheckRateViewModels. That method creates the
 * data and voice logic, then adds a banner row, a last-update row and one package row for each
 * logic that returns a model. It also fills the package list models and the update time that
 * callers read through the getters. clearData drops both logic objects before delegating.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection;

import android.content.Context;

import com.garvora.android.tool.component.dao.ViewModelDAO;
import com.garvora.android.tool.component.data.injection.ModelConverter;
import com.wellero.trueir.components.banner.BannerMode;
import com.wellero.trueir.components.banner.presenter.impl.IRBannerPresenter;
import com.wellero.trueir.data.db.IIRDatabase;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.item.PackageCodeItem;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;
import com.wellero.trueir.presentation2.page.checkrate.injection.logic.CheckRateDataLogic;
import com.wellero.trueir.presentation2.page.checkrate.injection.logic.CheckRateLogic;
import com.wellero.trueir.presentation2.page.checkrate.injection.logic.CheckRateTGCNVoiceLogic;
import com.wellero.trueir.presentation2.page.checkrate.injection.logic.CheckRateVoiceLogic;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel.CheckRateViewModel;
import com.wellero.trueir.presentation2.page.packagelist.injection.PackageListModel;

import java.util.ArrayList;
import java.util.List;

public class CheckRateDAO extends ViewModelDAO<List<TariffItem>, List<CheckRateContract2.ICheckRateViewModel>> {

    /**
     * Caps only the tariffs passed on for conversion; mAllTariff keeps the full list.
     */
    private static final int MAX = 5;

    private IIRDatabase mIRDatabase;
    private CheckRateContract2.ICheckRateModel mCheckRateModel;
    private CheckRateLogic mVoiceLogic;
    private CheckRateLogic mDataLogic;
    private PackageListModel mDataPackageListModel;
    private PackageListModel mVoicePackageListModel;

    private long mLastUpdated;
    private List<TariffItem> mAllTariff;

    public CheckRateDAO(Context context, IIRDatabase database) {
        super(context, null);
        // The inner converter calls back into this DAO's toCheckRateViewModels, so it needs the
        // outer instance's model and database.
        modelConverter(new CheckRateModelConverter());
        mIRDatabase = database;
    }

    public CheckRateDAO model(CheckRateContract2.ICheckRateModel checkRateModel) {
        mCheckRateModel = checkRateModel;
        return this;
    }

    public CheckRateContract2.ICheckRateModel model() {
        return mCheckRateModel;
    }

    public PackageListModel dataPackageListModel() { return mDataPackageListModel; }

    public PackageListModel voicePackageListModel() {
        return mVoicePackageListModel;
    }

    public long getLastUpdated() {
        return mLastUpdated;
    }

    public List<TariffItem> getAllTariff() {
        return mAllTariff;
    }

    @Override
    protected boolean onGetData() {
        // Without a model, no data is set and false is returned.
        if(mCheckRateModel != null) {
            List<List<TariffItem>> listList = new ArrayList<>();

            mAllTariff = mIRDatabase.getTariffBy(mCheckRateModel.countryNameEn(), mCheckRateModel);
            if(mAllTariff != null && mAllTariff.size() > 0) {
                List<TariffItem> list = new ArrayList<>();
                // Example: 8 tariffs give a page holding indexes 0 to 4.
                for(int i = 0; i < mAllTariff.size() && i < MAX; i++) {
                    TariffItem item = mAllTariff.get(i);
                    // Only the first tariff is flagged, and only for TGCN on China or Hong Kong.
                    // The flag changes the shared object, so the same item in mAllTariff is
                    // flagged too.
                    if(i == 0 && mCheckRateModel.isTGCN() && (mCheckRateModel.isChina() || mCheckRateModel.isHongKong())) {
                        item.chinaMobile(true);
                    }
                    list.add(item);
                }

                listList.add(list);
            }

            // With no tariffs, an empty list is set; the converter then still builds one page from
            // null tariffs.
            setData(listList);

            return true;
        }

        return false;
    }

    @Override
    public void clearData() {
        mVoiceLogic = null;
        mDataLogic = null;
        super.clearData();
    }

    private List<CheckRateContract2.ICheckRateViewModel> toCheckRateViewModels(
            List<TariffItem> tariffs)
    {
        List<CheckRateContract2.ICheckRateViewModel> viewModels = new ArrayList<>();

        // Both logic objects are recreated on every conversion. The voice logic uses the same TGCN
        // and China or Hong Kong test that onGetData applies.
        mDataLogic = new CheckRateDataLogic(getContext(), mCheckRateModel, mIRDatabase);
        if(mCheckRateModel.isTGCN() && (mCheckRateModel.isChina() || mCheckRateModel.isHongKong())) {
            mVoiceLogic = new CheckRateTGCNVoiceLogic(getContext(), mCheckRateModel, mIRDatabase);
        } else {
            mVoiceLogic = new CheckRateVoiceLogic(getContext(), mCheckRateModel, mIRDatabase);
        }

        // The banner row is added only when IRPreference.isTrue() holds.
        if (IRPreference.isTrue()) {
            viewModels.add(initBanner());
        }

        // The last-update row appears only when there is at least one tariff.
        if(tariffs != null && tariffs.size() > 0) {
            viewModels.add(initLastUpdate(tariffs));
        }

        // The logic is called even when tariffs is null; a null result simply adds no package row.
        CheckRateContract2.ICheckRatePackageViewModel dataModel = mDataLogic.createCheckRateViewModel(tariffs);
        if(dataModel != null) {
            viewModels.add(CheckRateViewModel.createPackage()
                    .value(dataModel));
        }

        CheckRateContract2.ICheckRatePackageViewModel voiceModel = mVoiceLogic.createCheckRateViewModel(tariffs);
        if(voiceModel != null) {
            viewModels.add(CheckRateViewModel.createPackage()
                    .value(voiceModel));
        }

        // Runs after both logics have built their view models, so these read each logic's best
        // package after createCheckRateViewModel.
        mDataPackageListModel = toPackageListModel(mDataLogic);
        mVoicePackageListModel = toPackageListModel(mVoiceLogic);

        return viewModels;
    }

    /**
     * Returns null when the logic has no best package, so a caller of dataPackageListModel or
     * voicePackageListModel must handle null.
     */
    private PackageListModel toPackageListModel(CheckRateLogic logic) {
        PackageCodeItem bestPackage = logic.getBestPackageCodeItem();
        List<String> anotherPackageSystemCodes = logic.getAnotherPackageSystemCodes();
        PackageListModel packageListModel = null;
        if(bestPackage != null) {
            packageListModel = new PackageListModel()
                    .simModel(mCheckRateModel)
                    .bestPackageSystemCode(bestPackage.system_code)
                    .anotherPackageSystemCodes(anotherPackageSystemCodes);
        }

        return packageListModel;
    }

    private CheckRateContract2.ICheckRateViewModel<IRBannerPresenter> initBanner() {
        IRBannerPresenter bannerPresenter = IRBannerPresenter.createFromCountryEn(mCheckRateModel.countryNameEn(), BannerMode.SIMTYPE);
        bannerPresenter.loadBanner();

        return new CheckRateViewModel<IRBannerPresenter>(1)
                .value(bannerPresenter);
    }

    /**
     * Keeps the largest updated_time, starting from 0. Example: times 100, 250 and 180 give 250;
     * if every time is 0 or below, the result is 0.
     */
    private CheckRateContract2.ICheckRateViewModel<Long> initLastUpdate(List<TariffItem> tariffItems) {
        mLastUpdated = 0;
        for(TariffItem item : tariffItems) {
            if (item.updated_time > mLastUpdated) {
                mLastUpdated = item.updated_time;
            }
        }

        return new CheckRateViewModel<Long>(2)
                .value(mLastUpdated);
    }

    private class CheckRateModelConverter extends ModelConverter<List<TariffItem>, List<CheckRateContract2.ICheckRateViewModel>> {

        /**
         * Array input is handled entirely by the base class.
         */
        @Override
        public List<List<CheckRateContract2.ICheckRateViewModel>> convert(List<TariffItem>[] entities) {
            return super.convert(entities);
        }

        @Override
        public List<List<CheckRateContract2.ICheckRateViewModel>> convert(List<List<TariffItem>> entities) {
            List<List<CheckRateContract2.ICheckRateViewModel>> result;

            // A null or empty page list still produces one page of rows, so the banner and package
            // rows can show without tariffs.
            if(entities == null || entities.size() == 0) {
                result = new ArrayList<>();
                result.add(toCheckRateViewModels(null));
            } else {
                result = super.convert(entities);
            }

            return result;
        }

        @Override
        protected List<CheckRateContract2.ICheckRateViewModel> onConvert(List<TariffItem> entity, int position) {
            // Each page of tariffs becomes one list of rows; position is not used.
            return toCheckRateViewModels(entity);
        }
    }
}
