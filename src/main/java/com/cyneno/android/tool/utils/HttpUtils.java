/*
 * Helpers that build request parameter text and check connectivity and URL schemes.
 */
package com.cyneno.android.tool.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Map;

public class HttpUtils {

    /**
     * Joins the params as "k=v&k=v". For a GET (isPost false) the text starts with "?", to follow a
     * URL; with encode the values are URL-encoded (UTF-8). No params give "".
     */
    public static String getParam( Hashtable<String, String> params, boolean isPost, boolean encode ) {
        if ( params == null || params.isEmpty() ) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Hashtable iteration order is unspecified, so parameters can come out in any order.
        // Hashtable holds no null values, so URLEncoder never receives null.
        for ( Map.Entry<String, String> param : params.entrySet() ) {
            builder.append( builder.length() == 0 ? ( isPost ? "" : "?" ) : "&" );
            String value = param.getValue();
            // Only values are encoded; keys are appended as they are. {q="a b"} as a GET with
            // encode gives "?q=a+b".
            if ( encode ) {
                try {
                    value = URLEncoder.encode( value, "UTF-8" );
                } catch ( UnsupportedEncodingException e ) {
                    // UTF-8 is always supported
                }
            }
            builder.append( param.getKey() ).append( '=' ).append( value );
        }
        return builder.toString();
    }

    public static boolean isHasNetworkConnection( Context context ) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );
        // A missing service and no active network both count as not connected.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static boolean isHttpConnection( String url ) {
        String lower = url.toLowerCase();
        return lower.startsWith( "http://" ) || lower.startsWith( "https://" );
    }
}
