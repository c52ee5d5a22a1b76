/*
 * Loads the one package shown on the detail screen and turns it into row view models. The
 * constructor fetches the PackageCodeItem by id from the database. onGetData adds it on a new
 * background thread, the nested converter builds the row list through PackageDetailLogic, and
 * updateViewModels moves back to the UI thread before the base class delivers the result. The
 * same-country flag is only passed through to the logic.
 */
package com.wellero.trueir.presentation2.page.packagedetail.injection;

import android.content.Context;

import com.cyneno.android.tool.os.UIHandler;
import com.garvora.android.tool.component.dao.ViewModelDAO;
import com.garvora.android.tool.component.data.injection.ModelConverter;
import com.wellero.trueir.data.db.IIRDatabase;
import com.wellero.trueir.data.item.PackageCodeItem;
import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;
import com.wellero.trueir.presentation2.page.packagedetail.injection.logic.PackageDetailLogic;

import java.util.List;

public class PackageDetailDAO
        extends ViewModelDAO<PackageCodeItem,List<PackageDetailContract.IPackageDetailViewModel>>
{
    private IIRDatabase mDatabase;
    private PackageCodeItem mPackageCodeItem;
    private boolean mShowOnlySameButton;
    private PackageDetailContract.IPackageDetailModel mPackageDetailModel;
    public PackageDetailDAO(
            Context context,
            PackageDetailContract.IPackageDetailModel pPackageDetailModel,
            IIRDatabase database,boolean pShowOnlySameButton)
    {
        // The converter is set right after super so it is in place before any getData call.
        super(context,null);
        modelConverter(new PackageModelConverter());
        mPackageDetailModel = pPackageDetailModel;
        mDatabase = database;
        mShowOnlySameButton = pShowOnlySameButton;
        // The lookup runs once here; every later getData re-adds this same instance.
        mPackageCodeItem = mDatabase.getPackageById(mPackageDetailModel.packageId());
    }

    @Override
    protected boolean onGetData()
    {
        // Each call starts a new thread, so addData runs off the UI thread.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                addData(mPackageCodeItem);
            }
        }).start();
        return true;
    }

    @Override
    protected void updateViewModels(
            final List<PackageCodeItem> pData,
            final List<List<PackageDetailContract.IPackageDetailViewModel>> pUpdateViewModelList)
    {
        // Posting to the UI handler makes the base delivery, and so the presenter's view updates,
        // run on the main thread.
        new UIHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                PackageDetailDAO.super.updateViewModels(pData, pUpdateViewModelList);
            }
        });
    }

    private List<PackageDetailContract.IPackageDetailViewModel> doConvert(PackageCodeItem packageCodeItem)
    {
        // A new PackageDetailLogic is built for each conversion with the current context, model,
        // database and flag.
        List<PackageDetailContract.IPackageDetailViewModel> viewModelList =
                new PackageDetailLogic(getContext(),mPackageDetailModel,mDatabase,mShowOnlySameButton).toModels(packageCodeItem);
        return viewModelList;
    }

    /**
     * Non-static inner class so it can call doConvert; the position argument is ignored because
     * there is only one item.
     */
    class PackageModelConverter
            extends ModelConverter<PackageCodeItem,List<PackageDetailContract.IPackageDetailViewModel>>
    {
        @Override
        protected List<PackageDetailContract.IPackageDetailViewModel> onConvert(PackageCodeItem from,int position)
        {
            return doConvert(from);
        }
    }
}
