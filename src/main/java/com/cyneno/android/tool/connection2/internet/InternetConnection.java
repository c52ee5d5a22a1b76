/*
 * Base for URL connections: keeps the URL, context and time-out, and routes headers and response
 * details through the subclass's descriptor.
 */
package com.cyneno.android.tool.connection2.internet;

import android.content.Context;

import com.cyneno.android.tool.connection2.Connection2;

/**
 * Connection to a URL. A response outside 2xx is a failure: a redirect that was not followed
 * reports ERROR_REDIRECT, any other status its own code; no response at all reports
 * ERROR_NO_CONNECTION. The response headers stay readable after a failure.
 */
public abstract class InternetConnection extends Connection2 {

    /**
     * Both lie far outside the three-digit HTTP status range, so they never collide with a real
     * status code.
     */
    public static final int	ERROR_NO_CONNECTION	= 0xFFFF00;	// 16776960
    public static final int	ERROR_REDIRECT		= 0xFFFF01;	// 16776961

    private Context	mContext;
    private String	mUrl;
    /**
     * 15000 ms, that is 15 s, unless setTimeout is called before connect.
     */
    private int		mTimeout	= 15000;

    public InternetConnection( Context context, String url ) {
        mContext = context;
        mUrl = url;
    }

    public Context getContext() {
        return mContext;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Connect and read time-out, in milliseconds.
     */
    public void setTimeout( int timeout ) {
        mTimeout = timeout;
    }

    public int getTimeout() {
        return mTimeout;
    }

    public void addHeader( String name, String value ) {
        // Goes into the descriptor's table, which the request is built from in onConnect, so add
        // headers before connect; Hashtable rejects a null name or value.
        getConnectionDescription().getAllRequestHeader().put( name, value );
    }

    public String getResponseHeader( String name ) {
        return getConnectionDescription().getResponseHeader( name );
    }

    public long getContentLength() {
        return getConnectionDescription().getContentLength();
    }

    public abstract InternetConnectionDescriptor getConnectionDescription();
}
