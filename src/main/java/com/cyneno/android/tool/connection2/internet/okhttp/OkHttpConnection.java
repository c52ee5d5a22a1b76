/*
 * Runs an HTTP call with okhttp on the worker thread. onConnect builds the request from the URL
 * and the descriptor's headers and lets the subclass finish it. It then derives a client and
 * executes the call synchronously, reading the whole body and keeping the response in the
 * descriptor. stopConnect cancels a call in flight.
 */
package com.cyneno.android.tool.connection2.internet.okhttp;

import android.content.Context;

import com.cyneno.android.tool.connection2.internet.InternetConnection;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * InternetConnection run by okhttp. Every connection shares one client's pool; a subclass tunes
 * its own copy in onCreateClient (by default both time-outs from getTimeout, redirects followed)
 * and makes the request in onCreateRequest.
 */
public abstract class OkHttpConnection extends InternetConnection {

    /**
     * Created once, lazily, under the class lock.
     */
    private static OkHttpClient			sClient;

    private OkHttpConnectionDescriptor	mDescriptor	= new OkHttpConnectionDescriptor();
    /**
     * Volatile because stopConnect reads it from another thread.
     */
    private volatile Call				mCall;

    public OkHttpConnection( Context context, String url ) {
        super( context, url );
    }

    @Override
    public OkHttpConnectionDescriptor getConnectionDescription() {
        return mDescriptor;
    }

    protected OkHttpClient onCreateClient( OkHttpClient.Builder builder ) {
        return builder
                .connectTimeout( getTimeout(), TimeUnit.MILLISECONDS )
                .readTimeout( getTimeout(), TimeUnit.MILLISECONDS )
                .build();
    }

    /**
     * Completes the builder, which already holds the URL and the headers.
     */
    protected abstract Request onCreateRequest( Request.Builder builder );

    private static synchronized OkHttpClient getClient() {
        if ( sClient == null ) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    @Override
    protected void onConnect() {
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url( getUrl() );
            for ( Map.Entry<String, String> header : mDescriptor.getAllRequestHeader().entrySet() ) {
                builder.header( header.getKey(), header.getValue() );
            }
            request = onCreateRequest( builder );
        } catch ( IllegalArgumentException e ) {
            notifyConnectFailed( -1, e.getMessage() );
            return;
        }

        try {
            mCall = onCreateClient( getClient().newBuilder() ).newCall( request );
            // stopConnect may run before mCall is set and find nothing to cancel; this check
            // covers that case, and the cancelled call then fails in execute with an IOException.
            if ( isStopped() ) {
                mCall.cancel();
            }
            Response response = mCall.execute();
            mDescriptor.response = response;
            try {
                int code = response.code();
                if ( response.isSuccessful() ) {
                    // The whole body is read here, and its byte count becomes getContentLength:
                    // 1234 bytes give 1234.
                    byte[] body = response.body().bytes();
                    mDescriptor.bodyLength = body.length;
                    notifyConnected( new ByteArrayInputStream( body ) );
                } else if ( response.isRedirect() ) {
                    notifyConnectFailed( ERROR_REDIRECT, response.message() );
                } else {
                    notifyConnectFailed( code, response.message() );
                }
            } finally {
                // Closing releases the connection; the descriptor keeps the closed response so its
                // headers stay readable.
                response.close();
            }
        } catch ( IOException e ) {
            notifyConnectFailed( ERROR_NO_CONNECTION, e.getMessage() );
        }
    }

    @Override
    public void stopConnect() {
        super.stopConnect();
        Call call = mCall;
        if ( call != null ) {
            call.cancel();
        }
    }
}
