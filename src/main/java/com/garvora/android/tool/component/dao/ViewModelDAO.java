/*
 * Keeps a view-model list alongside the BaseDAO item list, built by a converter from each
 * delivered batch. updateData converts the batch and appends it. It then notifies the item
 * listener and, after that, the view-model listener. Failures go to both listeners in the same
 * order.
 */
package com.garvora.android.tool.component.dao;

import android.content.Context;

import com.garvora.android.tool.component.data.injection.IModelConverter;

import java.util.List;

public abstract class ViewModelDAO<M, VM> extends BaseDAO<M> implements
        IViewModelDAO<M,VM> {

    private List<VM> mViewModelList;
    private List<VM> mUpdateViewModelList;
    private IModelConverter<M, VM> mModelConverter;
    private OnGetDataListener<VM> mOnGetViewModelListener;

    public ViewModelDAO(Context context, IModelConverter<M, VM> modelConverter) {
        super(context);
        modelConverter(modelConverter);
    }

    public ViewModelDAO modelConverter(IModelConverter<M, VM> modelConverter){
        this.mModelConverter = modelConverter;
        return this;
    }

    public void setOnGetViewModelListener(OnGetDataListener<VM> onGetViewModelListener) {
        this.mOnGetViewModelListener = onGetViewModelListener;
    }


    @Override
    protected void setData(List<M> data) {
        // Dropping the old view models makes the next conversion replace them instead of appending
        // to them.
        mViewModelList = null;
        super.setData(data);
    }

    @Override
    public void clearData(){
        mViewModelList = null;
        mUpdateViewModelList = null;
        super.clearData();
    }


    @Override
    protected void updateData(List<M> data){
        List<VM> viewModels = mModelConverter.convert(data);
        // Mirrors BaseDAO.addData: the first converted batch becomes the list and later ones are
        // appended; a converter that returns null for an empty batch adds nothing.
        if (mViewModelList == null){
            mViewModelList = viewModels;
        }
        else if (viewModels != null){
            mViewModelList.addAll(viewModels);
        }
        mUpdateViewModelList = viewModels;
        // View models are already in place when the item listener runs, so it can read
        // viewModels().
        super.updateData(data);
        updateViewModels(data, mUpdateViewModelList);
    }

    protected void updateViewModels(List<M> data, List<VM> viewModels){
        if(mOnGetViewModelListener != null){
            mOnGetViewModelListener.onGetData(this, viewModels);
        }
    }

    protected void updateFailed(int errorCode, String error){
        super.updateFailed(errorCode, error);
        if (mOnGetViewModelListener != null){
            mOnGetViewModelListener.onGetDataFailed(errorCode, error);
        }
    }


    @Override
    public VM getViewModel(int index) {
        // Returns null only when there are no view models; an index outside a non-empty list goes
        // straight to List.get.
        if (mViewModelList != null && mViewModelList.size() > 0){
            return mViewModelList.get(index);
        }
        return null;
    }

    @Override
    public List<VM> viewModels(){
        return mViewModelList;
    }

    @Override
    public List<VM> updateViewModels(){
        return mUpdateViewModelList;
    }
}
