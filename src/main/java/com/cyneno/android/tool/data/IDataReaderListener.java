/*
 * Callback that tells the owner a reader has finished.
 */
package com.cyneno.android.tool.data;

public interface IDataReaderListener {

    /**
     * Called once per read, on success (getReadCode() == 200) and on failure alike.
     */
    void onFinish( IDataReader reader );
}
