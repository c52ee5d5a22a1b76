/*
 * Copies one stream into another on an AsyncTask worker. doInBackground counts bytes and publishes
 * the running total whenever it has grown by at least one step since the last report. The
 * UI-thread callbacks pass that total on together with max, and onPostExecute reports the outcome
 * once.
 */
package com.cyneno.android.tool.connection2;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a stream into another in the background, reporting the bytes copied on the UI thread
 * (about each 1% of max, or each 64 KB when max is not known). Both streams are closed at the end;
 * cancel(true) stops the copy without any further report.
 */
public class ProgressDownloader extends AsyncTask<Void, Long, Boolean> {

    public interface OnProgressListener {

        void onProgressUpdate( long progress, long max );

        void onFinishLoad();

        void onLoadFailed( int errorCode, String errorMsg );
    }

    private InputStream			mInputStream;
    private OutputStream		mOutputStream;
    private long				mMax;
    /**
     * Read when doInBackground starts, so set it before execute.
     */
    private int					mBufferSize	= 8192;
    private OnProgressListener	mOnProgressListener;
    private String				mError;

    public ProgressDownloader( InputStream inputStream, OutputStream outputStream, long max ) {
        mInputStream = inputStream;
        mOutputStream = outputStream;
        mMax = max;
    }

    public void setBufferSize( int bufferSize ) {
        mBufferSize = bufferSize;
    }

    public void setOnProgressListener( OnProgressListener onProgressListener ) {
        mOnProgressListener = onProgressListener;
    }

    @Override
    protected Boolean doInBackground( Void... voids ) {
        // Example: max 1,000,000 gives a step of 10,000; max 50 gives 0, raised to 1, so every
        // read reports; max 0 or less gives 65,536.
        long step = mMax > 0 ? Math.max( mMax / 100, 1 ) : 64 * 1024;
        long progress = 0;
        long reported = 0;
        try {
            byte[] buffer = new byte[ mBufferSize ];
            int read;
            while ( !isCancelled() && ( read = mInputStream.read( buffer ) ) != -1 ) {
                mOutputStream.write( buffer, 0, read );
                progress += read;
                // The total is published only when a step is crossed, so the final count may go
                // unreported; onFinishLoad marks the end.
                if ( progress - reported >= step ) {
                    reported = progress;
                    publishProgress( progress );
                }
            }
            mOutputStream.flush();
            // False when cancel came during the copy; AsyncTask then calls onCancelled instead of
            // onPostExecute.
            return !isCancelled();
        } catch ( IOException e ) {
            // Kept for onLoadFailed, which always gets code -1.
            mError = e.getMessage();
            return false;
        } finally {
            try {
                mInputStream.close();
                mOutputStream.close();
            } catch ( IOException e ) {
                // the copy result stands
            }
        }
    }

    @Override
    protected void onProgressUpdate( Long... values ) {
        if ( mOnProgressListener != null ) {
            mOnProgressListener.onProgressUpdate( values[ 0 ], mMax );
        }
    }

    @Override
    protected void onPostExecute( Boolean success ) {
        if ( mOnProgressListener == null ) {
            return;
        }
        if ( success ) {
            mOnProgressListener.onFinishLoad();
        } else {
            mOnProgressListener.onLoadFailed( -1, mError );
        }
    }
}
