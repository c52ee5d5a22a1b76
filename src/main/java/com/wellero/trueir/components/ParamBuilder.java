/*
 * Collects key/value pairs into a Hashtable, dropping any pair with a null key or value, since
 * Hashtable rejects nulls. build returns the same table the builder keeps filling, not a copy.
 */
package com.wellero.trueir.components;

import android.support.annotation.NonNull;

import java.util.Hashtable;

public class ParamBuilder<K, V> {
    private Hashtable<K, V> mParams;

    public ParamBuilder() {
        mParams = new Hashtable<>();
    }

    public ParamBuilder put(K key, V value) {
        if (key != null && value != null) {
            mParams.put(key, value);
        }
        return this;
    }

    @NonNull
    public Hashtable<K, V> build() {
        return mParams;
    }
}
