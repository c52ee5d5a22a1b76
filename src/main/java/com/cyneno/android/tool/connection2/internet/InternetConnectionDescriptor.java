/*
 * Holds a connection's request headers and answers questions about its response.
 */
package com.cyneno.android.tool.connection2.internet;

import java.util.Hashtable;

/**
 * What an internet connection sent and got: the request headers, and the response once it came.
 */
public abstract class InternetConnectionDescriptor {

    private Hashtable<String, String> mRequestHeaders = new Hashtable<>();

    public Hashtable<String, String> getAllRequestHeader() {
        // The live table, not a copy; edits change what the next request sends.
        return mRequestHeaders;
    }

    /**
     * First value of the response header, null without a response or without that header.
     */
    public abstract String getResponseHeader( String name );

    /**
     * Length of the response body, -1 when not known.
     */
    public abstract long getContentLength();
}
