/*
 * Holds a paged list of items, tracks the last delivered batch and where it starts, and reports
 * each batch or failure to one listener. getData either asks the subclass to load through
 * onGetData or hands the existing list over again. Subclasses deliver results through addData,
 * setData or updateFailed, each of which clears the loading flag. The flag only means a load was
 * started and not yet answered; cancel and clearData clear it too.
 */
package com.garvora.android.tool.component.dao;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseDAO<M> implements IBaseDAO<M> {
    private Context mContext;
    private List<M> mData;
    private List<M> mUpdateData;
    private int mUpdateStartIndex = -1;
    private boolean mHasMore = false;
    private boolean mIsLoading = false;
    private OnGetDataListener<M> mOnGetDataListener;

    public BaseDAO(Context context) {
        this.mContext = context;
    }

    protected Context getContext(){
        return this.mContext;
    }


    protected void hasMore(boolean value){
        this.mHasMore = value;
    }

    protected void addData(M... data){
        if (data != null && data.length > 0){
            // copy into a growable list, later pages are appended to it
            addData(new ArrayList<>(Arrays.asList(data)));
        }
    }

    protected void addData(List<M> data){
        // The first batch becomes the stored list itself, so the caller hands it over, and later
        // batches are appended to it; e.g. with 10 items stored, adding 5 gives start index 10 and
        // update count 5, and a null later batch gives count 0.
        if (mData == null){
            mUpdateStartIndex = 0;
            mData = data;
        }
        else {
            mUpdateStartIndex = mData.size();
            if (data != null && data.size() > 0){
                mData.addAll(data);
            }
        }
        updateData(data);
    }

    protected void setData(List<M> data){
        mData = data;
        // A null list leaves the start index at -1; otherwise the whole list counts as the update,
        // starting at 0.
        mUpdateStartIndex = -1;
        if (mData != null){
            mUpdateStartIndex = 0;
        }
        updateData(mData);
    }

    protected void updateData(List<M> data){
        mIsLoading = false;
        mUpdateData = data;
        if (mOnGetDataListener != null){
            mOnGetDataListener.onGetData(this, data);
        }
    }

    public void clearData(){
        // Cancels first, so a running load is stopped before the state it would fill is reset.
        cancel();
        mData = null;
        mUpdateData = null;
        mUpdateStartIndex = -1;
        mHasMore = false;
        mIsLoading = false;
        onClearData();
    }

    protected void onClearData(){

    }

    protected void updateFailed(int errorCode, String error){
        mIsLoading = false;
        if (mOnGetDataListener != null){
            mOnGetDataListener.onGetDataFailed(errorCode, error);
        }
    }

    @Override
    public boolean hasMore() {
        return mHasMore;
    }

    protected int getDataSize(){
        return mData != null ? mData.size() : 0;
    }

    @Override
    public void getData(){
        // With data stored and no further pages, the existing list goes to the listener again
        // without a load; with no data yet, a load always starts.
        if (mData != null){
            if (hasMore()){
                mIsLoading = onGetData();
            }
            else {
                updateData(mData);
            }
        }
        else {
            mIsLoading = onGetData();
        }
    }

    protected abstract boolean onGetData();

    @Override
    public boolean isLoading() {
        return mIsLoading;
    }

    @Override
    public void cancel(){
        mIsLoading = false;
        onCanCel();
    }

    protected void onCanCel(){

    }

    @Override
    public List<M> data(){
        return mData;
    }

    @Override
    public M getData(int index){
        List<M> data = data();
        if (data != null && index < data.size()){
            return data.get(index);
        }
        return null;
    }

    @Override
    public List<M> updateData() {
        return mUpdateData;
    }

    @Override
    public int getUpdateStartIndex() {
        return mUpdateStartIndex;
    }

    @Override
    public int getUpdateCount() {
        return mUpdateData != null ? mUpdateData.size() : 0;
    }

    @Override
    public void setOnGetDataListener(OnGetDataListener<M> onGetDataListener){
        this.mOnGetDataListener = onGetDataListener;
    }
}
