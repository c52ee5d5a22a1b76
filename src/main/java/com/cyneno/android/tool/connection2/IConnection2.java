/*
 * Every connection follows this contract: set a listener and an optional error handler, then
 * connect; stopConnect cancels delivery.
 */
package com.cyneno.android.tool.connection2;

import com.cyneno.android.tool.connection2.handler.ErrorHandler;

public interface IConnection2 {

    void setConnectionListener( ConnectionListener connectionListener );

    void setErrorHandler( ErrorHandler errorHandler );

    void connect();

    /**
     * Cancels the work in progress; no result reaches the listener afterwards.
     */
    void stopConnect();
}
