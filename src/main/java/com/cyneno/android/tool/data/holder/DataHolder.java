/*
 * Stores raw values by key in a HashMap and converts them only when read, so one stored value can
 * be fetched as text or as a number. The tag and the key list are kept as given.
 */
package com.cyneno.android.tool.data.holder;

import com.cyneno.android.tool.data.IDataHolder;

import java.util.HashMap;

/**
 * Values of one record by key, kept as read (text, numbers...) and converted by the getters.
 */
public abstract class DataHolder implements IDataHolder {

    private final String					mTag;
    /**
     * The array passed in, or the one built from the varargs, is stored and returned by getKeys as
     * the same reference.
     */
    private final String[]					mKeys;
    /**
     * put with an existing key replaces its value, and a stored null reads the same as a missing
     * key.
     */
    private final HashMap<String, Object>	mData	= new HashMap<>();

    public DataHolder( String tag, String... keys ) {
        mTag = tag;
        mKeys = keys;
    }

    @Override
    public String getTag() {
        return mTag;
    }

    @Override
    public String[] getKeys() {
        return mKeys;
    }

    @Override
    public void put( String key, Object value ) {
        mData.put( key, value );
    }

    /**
     * The value as text, or null when the key has no value.
     */
    public String getString( String key ) {
        Object value = mData.get( key );
        return value != null ? value.toString() : null;
    }

    public String getStringNotNull( String key ) {
        String value = getString( key );
        return value != null ? value : "";
    }

    /**
     * defaultValue when the key has no value or the value is not a whole number.
     */
    public int getInt( String key, int defaultValue ) {
        // A Number is cut toward zero, so 2.9 gives 2. Text is trimmed, so " 42 " gives 42, while
        // "4.2" fails to parse. For a missing key, value.toString() throws inside the try, which
        // also ends in defaultValue.
        Object value = mData.get( key );
        if ( value instanceof Number ) {
            return ( (Number) value ).intValue();
        }
        try {
            return Integer.parseInt( value.toString().trim() );
        } catch ( Exception e ) {
            return defaultValue;
        }
    }

    @Override
    public abstract DataHolder initDataHolder();
}
