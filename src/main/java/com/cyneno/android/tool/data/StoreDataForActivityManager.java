/*
 * Keeps objects in one shared map so that one screen can pass them to another.
 */
package com.cyneno.android.tool.data;

import java.util.HashMap;

/**
 * Process-wide values handed from one screen to the next under int keys; they stay until removed
 * or replaced.
 */
public class StoreDataForActivityManager {

    private static StoreDataForActivityManager	sInstance;

    private final HashMap<Integer, Object>	mData	= new HashMap<>();

    public static synchronized StoreDataForActivityManager getInstance() {
        if ( sInstance == null ) {
            sInstance = new StoreDataForActivityManager();
        }
        return sInstance;
    }

    public void put( int key, Object value ) {
        // The int key is boxed to Integer; putting an existing key replaces its value.
        mData.put( key, value );
    }

    /**
     * Null when nothing is stored under key.
     */
    public Object get( int key ) {
        // HashMap allows null values, so a null result can't tell a stored null from an absent
        // key.
        return mData.get( key );
    }

    public void remove( int key ) {
        mData.remove( key );
    }
}
