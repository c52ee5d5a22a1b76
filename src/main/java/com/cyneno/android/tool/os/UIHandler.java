/*
 * Delivers messages on the main thread together with a running count; subclasses override
 * onHandlerMessage to act on them.
 */
package com.cyneno.android.tool.os;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler bound to the main looper, whatever thread creates it. Messages go to onHandlerMessage
 * with their 0-based order of arrival at this handler.
 */
public class UIHandler extends Handler {

    /**
     * Only handleMessage touches it, and that runs on the main looper, so no locking is needed.
     */
    private int mIndex;

    public UIHandler() {
        super( Looper.getMainLooper() );
    }

    @Override
    public void handleMessage( Message msg ) {
        onHandlerMessage( msg, mIndex++ );
    }

    protected boolean onHandlerMessage( Message message, int index ) {
        return false;
    }
}
