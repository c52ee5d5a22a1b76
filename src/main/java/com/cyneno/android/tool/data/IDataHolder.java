/*
 * Record type that JSONDataReader fills: the prototype names its tag, keys and child holders, and
 * fresh copies of it receive the values.
 */
package com.cyneno.android.tool.data;

/**
 * A record filled by JSONDataReader: the values of its keys, found in every JSON object under its
 * tag.
 */
public interface IDataHolder {

    String getTag();

    String[] getKeys();

    /**
     * Receives raw JSON values, or a Vector of child holders for a child tag.
     */
    void put( String key, Object value );

    /**
     * A new empty record of the same kind, filled for each object read.
     */
    IDataHolder initDataHolder();

    /**
     * The holder for the nested records under key tag, or null when that key is a plain value.
     */
    IDataHolder getChildHolderByTag( String tag );
}
