/*
 * Holds one JSONObject, never null, that every put and getter reads or changes in place. build
 * hands back that same object, so later puts through the builder still show up in an object
 * already returned.
 */
package com.cyneno.android.tool.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSONObject without checked exceptions: text that does not parse (or null) gives an empty
 * object, and a missing key gives null (false for getBoolean).
 */
public class JSONObjectBuilder {

    private final JSONObject	mObject;

    private JSONObjectBuilder( JSONObject object ) {
        mObject = object != null ? object : new JSONObject();
    }

    public static JSONObjectBuilder create() {
        return new JSONObjectBuilder( null );
    }

    public static JSONObjectBuilder create( JSONObject object ) {
        return new JSONObjectBuilder( object );
    }

    /**
     * Any parse failure lands in the catch, including a null string, and yields an empty object;
     * for example "[1]" gives {} because the text is an array, not an object.
     */
    public static JSONObjectBuilder create( String json ) {
        try {
            return new JSONObjectBuilder( new JSONObject( json ) );
        } catch ( Exception e ) {
            return new JSONObjectBuilder( null );
        }
    }

    /**
     * A null value removes the key.
     */
    public JSONObjectBuilder put( String key, Object value ) {
        try {
            // A JSONException here, such as a null key or a NaN or infinite number, is printed and
            // dropped, and the builder is still returned so chained calls go on.
            mObject.put( key, value );
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
        return this;
    }

    public String getString( String key ) {
        Object value = mObject.opt( key );
        // JSONObject.NULL is treated like a missing key, so {"a":null} gives null rather than the
        // text "null"; other values go through toString, so 5 gives "5".
        return value != null && value != JSONObject.NULL ? value.toString() : null;
    }

    public boolean getBoolean( String key ) {
        return mObject.optBoolean( key );
    }

    public JSONObject getJSONObject( String key ) {
        return mObject.optJSONObject( key );
    }

    public JSONArray getJSONArray( String key ) {
        return mObject.optJSONArray( key );
    }

    public JSONObject build() {
        return mObject;
    }
}
