/*
 * Wraps a JSONArray so build never returns null; the array given to create is the one returned,
 * not a copy, and a null one becomes a new empty array.
 */
package com.cyneno.android.tool.utils;

import org.json.JSONArray;

/**
 * Companion of JSONObjectBuilder: a null array gives an empty one.
 */
public class JSONArrayBuilder {

    private final JSONArray	mArray;

    private JSONArrayBuilder( JSONArray array ) {
        mArray = array != null ? array : new JSONArray();
    }

    public static JSONArrayBuilder create( JSONArray array ) {
        return new JSONArrayBuilder( array );
    }

    public JSONArray build() {
        return mArray;
    }
}
