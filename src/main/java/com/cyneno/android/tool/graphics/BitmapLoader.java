/*
 * load registers this object as the connection's listener and starts it. onConnected then buffers
 * the stream, measures the image in a bounds-only pass, picks the sample size and decodes.
 * mStopped is written by stopLoad on the caller's thread and read on the connection's thread, so
 * it is volatile and the check before the callback sees the latest value.
 */
package com.cyneno.android.tool.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyneno.android.tool.connection2.ConnectionListener;
import com.cyneno.android.tool.connection2.IConnection2;
import com.cyneno.android.tool.connection2.internet.InternetConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a bitmap from a connection and hands it to the listener. With a size set, the image is
 * decoded at the largest power-of-two reduction that still covers that size, so big images do not
 * fill the memory; the caller scales the result to fit. The listener is called on the connection's
 * thread, and not at all after stopLoad or on failure.
 */
public class BitmapLoader implements ConnectionListener {

    public interface BitmapDownloaderListener {
        void onBitmapLoaded( String url, Bitmap bmp );
    }

    private IConnection2				mConnection2;
    private BitmapDownloaderListener	mListener;
    /**
     * Zero or negative width or height, the default before setSize, means decoding at full size.
     */
    private int							mWidth;
    private int							mHeight;
    private volatile boolean			mStopped;

    public BitmapLoader( Context context, IConnection2 connection2, BitmapDownloaderListener listener ) {
        mConnection2 = connection2;
        mListener = listener;
    }

    public void setSize( int width, int height ) {
        mWidth = width;
        mHeight = height;
    }

    public void load() {
        // Reset before connecting so a loader stopped earlier can load again.
        mStopped = false;
        mConnection2.setConnectionListener( this );
        mConnection2.connect();
    }

    public void stopLoad() {
        mStopped = true;
        mConnection2.stopConnect();
    }

    @Override
    public void onConnected( IConnection2 connection, InputStream stream ) {
        byte[] data;
        try {
            // The whole stream is buffered because the image is decoded twice, once for bounds and
            // once for pixels, and the stream cannot be read a second time.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[ 8192 ];
            int read;
            while ( ( read = stream.read( buffer ) ) != -1 ) {
                out.write( buffer, 0, read );
            }
            data = out.toByteArray();
        } catch ( IOException e ) {
            e.printStackTrace();
            return;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray( data, 0, data.length, options );
        int sampleSize = 1;
        if ( mWidth > 0 && mHeight > 0 ) {
            // Doubles while the next halving still covers both sizes. A 4000x3000 image with size
            // 1000x700 passes 2 (2000x1500) and 4 (1000x750), then stops at 8 (500 wide), so it
            // decodes at 1000x750.
            while ( options.outWidth / ( sampleSize * 2 ) >= mWidth && options.outHeight / ( sampleSize * 2 ) >= mHeight ) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // Data that cannot be decoded gives null here, and the listener is then not called.
        Bitmap bitmap = BitmapFactory.decodeByteArray( data, 0, data.length, options );

        if ( !mStopped && mListener != null && bitmap != null ) {
            // Only an InternetConnection supplies a URL; other connections report null.
            String url = connection instanceof InternetConnection ? ( (InternetConnection) connection ).getUrl() : null;
            mListener.onBitmapLoaded( url, bitmap );
        }
    }

    @Override
    public void onConnectFailed( IConnection2 connection, int code, String error ) {
    }
}
