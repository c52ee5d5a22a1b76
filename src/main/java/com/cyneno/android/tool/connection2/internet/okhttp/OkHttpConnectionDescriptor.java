/*
 * Response details of an okhttp connection, filled in by OkHttpConnection after each call.
 */
package com.cyneno.android.tool.connection2.internet.okhttp;

import com.cyneno.android.tool.connection2.internet.InternetConnectionDescriptor;

import java.util.List;

import okhttp3.Response;

public class OkHttpConnectionDescriptor extends InternetConnectionDescriptor {

    /**
     * The last response, null until one arrives. Its body is already consumed.
     */
    public Response	response;
    /**
     * Package-private, so only OkHttpConnection sets it; -1 until a body has been read.
     */
    long			bodyLength	= -1;

    public List<String> getResponseHeaders( String name ) {
        // Every value of the header; null without a response, an empty list when the header is
        // absent.
        return response != null ? response.headers( name ) : null;
    }

    @Override
    public String getResponseHeader( String name ) {
        return response != null ? response.header( name ) : null;
    }

    @Override
    public long getContentLength() {
        return bodyLength;
    }
}
