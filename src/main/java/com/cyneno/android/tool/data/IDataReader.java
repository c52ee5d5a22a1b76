/*
 * Reader contract: read starts the work, the listener hears the end once, and the getters then
 * expose codes, error, raw body, top-level values and items.
 */
package com.cyneno.android.tool.data;

import java.util.Vector;

/**
 * Reads a connection's body and turns it into items; the result goes to the IDataReaderListener.
 */
public interface IDataReader<T> {

    void read();

    void setDataReaderListener( IDataReaderListener listener );

    /**
     * 200 when the body was received and parsed, otherwise the same value as getErrorCode().
     */
    int getReadCode();

    int getErrorCode();

    String getError();

    /**
     * The body as received, or null when the connection failed.
     */
    String getResponse();

    /**
     * A top-level value of the response object as text ("code", "message"...), or null.
     */
    String getTableData( String key );

    Vector<T> getAllData();
}
