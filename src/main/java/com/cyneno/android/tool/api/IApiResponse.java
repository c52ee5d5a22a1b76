/*
 * Result handed to an api listener: success flag, parsed items, error code and text, and the
 * reader.
 */
package com.cyneno.android.tool.api;

import com.cyneno.android.tool.data.IDataReader;

import java.util.Vector;

public interface IApiResponse {

    boolean isSuccess();

    Vector getDatas();

    int getErrorCode();

    String getError();

    IDataReader getDataReader();
}
