/*
 * connect clears the stop flag and starts one thread per call. notifyConnected copies any stream
 * that is not in memory into a byte array, and notifyConnectFailed maps the message. Both then
 * post the listener call, which checks the stop flag and reads the listener only when it runs.
 */
package com.cyneno.android.tool.connection2;

import com.cyneno.android.tool.connection2.handler.ErrorHandler;
import com.cyneno.android.tool.os.UIHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base of every connection: onConnect runs on a worker thread and reports through notifyConnected
 * or notifyConnectFailed. The body is read fully there, so the listener, called on the UI thread,
 * gets an in-memory stream. Nothing is delivered after stopConnect.
 */
public abstract class Connection2 implements IConnection2 {

    private ConnectionListener	mConnectionListener;
    private ErrorHandler		mErrorHandler;
    /**
     * Volatile because stopConnect and the posted runnables use it on threads other than the
     * worker.
     */
    private volatile boolean	mIsStopped;

    @Override
    public void setConnectionListener( ConnectionListener connectionListener ) {
        mConnectionListener = connectionListener;
    }

    @Override
    public void setErrorHandler( ErrorHandler errorHandler ) {
        mErrorHandler = errorHandler;
    }

    @Override
    public void connect() {
        // Cleared so that a stopped connection can connect again.
        mIsStopped = false;
        // A new thread for each connect; nothing limits how many run at once.
        new Thread( new Runnable() {
            @Override
            public void run() {
                onConnect();
            }
        } ).start();
    }

    @Override
    public void stopConnect() {
        mIsStopped = true;
    }

    protected boolean isStopped() {
        return mIsStopped;
    }

    /**
     * Worker-thread body of connect; must end with notifyConnected or notifyConnectFailed.
     */
    protected abstract void onConnect();

    protected void notifyConnected( InputStream inputStream ) {
        final InputStream body;
        // A body already in memory is posted as is, without another copy.
        if ( inputStream instanceof ByteArrayInputStream ) {
            body = inputStream;
        } else {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[ 8192 ];
                int read;
                while ( ( read = inputStream.read( buffer ) ) != -1 ) {
                    out.write( buffer, 0, read );
                }
                // The source is closed once fully copied; a read error reports code -1 with the
                // exception's message.
                inputStream.close();
                body = new ByteArrayInputStream( out.toByteArray() );
            } catch ( IOException e ) {
                notifyConnectFailed( -1, e.getMessage() );
                return;
            }
        }
        new UIHandler().post( new Runnable() {
            @Override
            public void run() {
                // Read at delivery, so the listener set last before the post runs is the one
                // called.
                ConnectionListener listener = mConnectionListener;
                if ( !mIsStopped && listener != null ) {
                    listener.onConnected( Connection2.this, body );
                }
            }
        } );
    }

    /**
     * The message goes through the error handler, when one is set, before reaching the listener.
     */
    protected void notifyConnectFailed( final int errorCode, String message ) {
        // Mapped on the worker thread, before the post.
        final String error = mErrorHandler != null ? mErrorHandler.handlerError( errorCode, message ) : message;
        new UIHandler().post( new Runnable() {
            @Override
            public void run() {
                ConnectionListener listener = mConnectionListener;
                if ( !mIsStopped && listener != null ) {
                    listener.onConnectFailed( Connection2.this, errorCode, error );
                }
            }
        } );
    }
}
