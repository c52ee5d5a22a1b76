/*
 * Plain GET connection; the request builder already holds the URL and headers.
 */
package com.cyneno.android.tool.connection2.internet.okhttp;

import android.content.Context;

import com.cyneno.android.tool.utils.HttpUtils;

import java.util.Hashtable;

import okhttp3.Request;

public class OkHttpGetConnection extends OkHttpConnection {

    public OkHttpGetConnection( Context context, String url ) {
        super( context, url );
    }

    /**
     * The params go in the query string, their values URL-encoded when encode is set.
     */
    public OkHttpGetConnection( Context context, String url, Hashtable<String, String> params, boolean encode ) {
        // The query is built once here, so later changes to the table never reach the URL.
        super( context, url + HttpUtils.getParam( params, false, encode ) );
    }

    @Override
    protected Request onCreateRequest( Request.Builder builder ) {
        // A GET carries no body, so nothing else is added.
        return builder.get().build();
    }
}
