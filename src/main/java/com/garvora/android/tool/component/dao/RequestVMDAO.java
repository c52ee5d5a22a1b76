/*
 * Loads pages through a request builder and converts them to view models, with support for
 * refresh. The DAO registers itself as the builder's response listener. Each load builds and
 * starts a request, and onApiResponse appends the returned items. A refresh saves state to a
 * Bundle before the request, replaces the data only when the response succeeds, and restores the
 * saved state when it fails.
 */
package com.garvora.android.tool.component.dao;

import android.content.Context;
import android.os.Bundle;

import com.cyneno.android.tool.api.IApiRequest;
import com.cyneno.android.tool.api.IApiResponse;
import com.cyneno.android.tool.api.impl.ApiRequest;
import com.garvora.android.tool.component.data.injection.IModelConverter;

import java.util.Vector;

public class RequestVMDAO<B extends ApiRequest.Builder<B, R>, R extends ApiRequest, M, VM>
        extends ViewModelDAO<M, VM> implements IRequestVMDAO<M, VM>, IApiRequest.OnApiResponseListener {

    private B mBuilder;
    private R mRequest;
    private boolean mIsRefresh;
    private Bundle mBundle;

    public RequestVMDAO(Context context, IModelConverter<M, VM> modelConverter) {
        super(context, modelConverter);
    }

    protected R getRequest(){
        return this.mRequest;
    }

    protected B getBuilder(){
        return this.mBuilder;
    }

    protected void setBuilder(B builder){
        this.mBuilder = builder;
        // Every request built afterwards reports back to onApiResponse.
        mBuilder.setOnApiResponseListener(this);
    }

    @Override
    public void refresh(){
        mIsRefresh = true;
        getData();
    }

    public boolean isRefresh(){
        return mIsRefresh;
    }

    @Override
    public boolean hasMore() {
        // Reporting more while refreshing makes BaseDAO.getData start a load even when the stored
        // list is complete.
        return super.hasMore() || mIsRefresh;
    }

    @Override
    protected boolean onGetData() {
        if (mIsRefresh){
            mBundle = new Bundle();
            onSaveStateBeforeRefresh(mBundle);
            onPreRefresh();
        }
        mRequest = mBuilder.build();
        mRequest.request();
        return true;
    }


    @Override
    protected void onCanCel() {
        if (mRequest != null){
            mRequest.stopRequest();
            mRequest = null;
        }
    }

    @Override
    public void onApiResponse(IApiResponse response) {
        if (response.isSuccess()){
            if (mIsRefresh){
                // clearData empties the list so the new items start at index 0; it also cancels,
                // stopping the request that just answered, and resets hasMore to false.
                clearData();
            }
            onGetResponse(response.getDatas());
        }
        else {
            if (mIsRefresh){
                onRestoreStateAfterRefreshFailed(mBundle);
            }
            updateFailed(response.getErrorCode(), response.getError());
        }
        // Reset on both paths so the next getData is a normal page load.
        mIsRefresh = false;
    }

    protected void onPreRefresh(){

    }

    protected void onGetResponse(Vector response){
        addData(response);
    }

    protected void onSaveStateBeforeRefresh(Bundle bundle){

    }

    protected void onRestoreStateAfterRefreshFailed(Bundle bundle){

    }



}
