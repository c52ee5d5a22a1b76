/*
 * Builds a ContentValues row step by step: each put call returns the builder so calls can be
 * chained, and build hands back the same object the builder keeps filling.
 */
package com.wellero.trueir.data.db;

import android.content.ContentValues;
import android.text.TextUtils;

public class ContentValueBuilder {
    private ContentValues mContentValues;

    /**
     * Package-private, so only classes in this db package can create a builder.
     */
    ContentValueBuilder(){
        super();
        mContentValues = new ContentValues();
    }

    /**
     * A null value or an empty key leaves the column out of the row rather than storing SQL NULL.
     */
    public ContentValueBuilder put(String key, Boolean value){
        if(!TextUtils.isEmpty(key) && value != null ) {
            mContentValues.put(key, value);
        }
        return this;
    }

    public ContentValueBuilder put(String key, Integer value){
        if(!TextUtils.isEmpty(key) && value != null ) {
            mContentValues.put(key, value);
        }
        return this;
    }

    public ContentValueBuilder put(String key, String value){
        if(!TextUtils.isEmpty(key) && value != null ) {
            mContentValues.put(key, value);
        }
        return this;
    }

    /**
     * Unlike put, a null or empty value is stored as "", so the column is always written when the
     * key is non-empty.
     */
    public ContentValueBuilder putNotNull(String key, String value){
        if(!TextUtils.isEmpty(key)) {
            mContentValues.put(key, (TextUtils.isEmpty(value) ? "" : value));
        }
        return this;
    }

    /**
     * Returns the internal object, not a copy, so later puts on this builder also change it.
     */
    public ContentValues build(){
        return mContentValues;
    }
}
