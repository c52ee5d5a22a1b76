/*
 * Runs one request from a stored builder as the data load of a BaseDAO, and stops it on cancel;
 * setBuilder must be called before getData, because onGetData builds from mBuilder.
 */
package com.garvora.android.tool.component.dao;

import android.content.Context;

import com.cyneno.android.tool.api.impl.ApiRequest;

public class ApiRequestDAO<B extends ApiRequest.Builder<B, R>, R extends ApiRequest, VM>
        extends BaseDAO<VM> {
    private R mRequest;
    private B mBuilder;

    public ApiRequestDAO(Context context) {
        super(context);
    }

    protected R getRequest(){
        return this.mRequest;
    }

    protected B getBuilder(){
        return this.mBuilder;
    }

    protected void setBuilder(B builder){
        this.mBuilder = builder;
    }
    @Override
    protected boolean onGetData() {
        // Each load builds a fresh request, which replaces the previous one in mRequest.
        mRequest = mBuilder.build();
        mRequest.request();
        return true;
    }


    @Override
    protected void onCanCel() {
        if (mRequest != null){
            mRequest.stopRequest();
            // Nulling the reference makes a second cancel do nothing.
            mRequest = null;
        }
    }

}
