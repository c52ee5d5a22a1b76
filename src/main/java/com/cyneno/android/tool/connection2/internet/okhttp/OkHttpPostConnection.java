/*
 * POST connection whose body is built from a param table when the request is made.
 */
package com.cyneno.android.tool.connection2.internet.okhttp;

import android.content.Context;

import java.util.Hashtable;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * POST of the params as an URL-encoded form.
 */
public class OkHttpPostConnection extends OkHttpConnection {

    /**
     * Held by reference and read on the worker thread in onCreateRequest, so edits made before
     * connect are sent.
     */
    private Hashtable<String, String> mParams;

    public OkHttpPostConnection( Context context, String url ) {
        super( context, url );
    }

    public OkHttpPostConnection( Context context, String url, Hashtable<String, String> params ) {
        super( context, url );
        mParams = params;
    }

    @Override
    protected Request onCreateRequest( Request.Builder builder ) {
        FormBody.Builder body = new FormBody.Builder();
        // Without params the POST is sent with an empty form; Hashtable order is unspecified, so
        // field order is not fixed.
        if ( mParams != null ) {
            for ( Map.Entry<String, String> param : mParams.entrySet() ) {
                body.add( param.getKey(), param.getValue() );
            }
        }
        return builder.post( body.build() ).build();
    }
}
