/*
 * Runs as an AsyncTask. doInBackground opens the archive, sums the entry sizes in a first pass,
 * then extracts entries in a second pass and sends progress through publishProgress.
 * onProgressUpdate and onPostExecute pass these on to the one listener and drop them while it is
 * null, so a listener set after execute misses the earlier updates. An IOException leaves its
 * message in mError for onPostExecute to report.
 */
package com.cyneno.android.tool.utils.zip;

import android.os.AsyncTask;

import com.cyneno.android.tool.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unzips a file into a folder in the background. The listener, called on the UI thread, gets the
 * total uncompressed size first, then the bytes written after each entry, then the end.
 */
public class DeCompress extends AsyncTask<Void, Long, Boolean> {

    public interface OnDeCompressListener {

        void onInitialDeCompressing( long total );

        void onDeCompressing( long current );

        void onDeCompressCompleted();

        void onDeCompressFailed( int errorCode, String errorMsg );
    }

    private String					mZipFile;
    private String					mLocation;
    private OnDeCompressListener	mOnDeCompressListener;
    private String					mError;

    public DeCompress( String zipFile, String location ) {
        mZipFile = zipFile;
        mLocation = location;
    }

    public void setOnDeCompressListener( OnDeCompressListener onDeCompressListener ) {
        mOnDeCompressListener = onDeCompressListener;
    }

    @Override
    protected Boolean doInBackground( Void... voids ) {
        ZipFile zip = null;
        try {
            zip = new ZipFile( mZipFile );
            long total = 0;
            for ( Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                // getSize is -1 when the archive does not record a size, so such entries count as
                // 0; sizes 100, -1 and 50 give a total of 150.
                total += Math.max( entries.nextElement().getSize(), 0 );
            }
            // two values mark the total, one value the progress
            publishProgress( total, total );

            long current = 0;
            // Cancellation is checked only between entries, so a cancel takes effect after the
            // entry being written.
            for ( Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements() && !isCancelled(); ) {
                ZipEntry entry = entries.nextElement();
                File file = new File( mLocation, entry.getName() );
                // Both paths are made canonical, which resolves ".." parts, so an entry named ../x
                // resolves to the target folder's parent and the whole extraction stops with an
                // IOException.
                String root = new File( mLocation ).getCanonicalPath();
                String path = file.getCanonicalPath();
                // Comparing against root plus the separator keeps a sibling folder that only
                // shares the prefix, such as out2 next to out, from passing the check.
                if ( !path.equals( root ) && !path.startsWith( root + File.separator ) ) {
                    throw new IOException( "Entry lies outside the target folder: " + entry.getName() );
                }
                if ( entry.isDirectory() ) {
                    file.mkdirs();
                } else {
                    FileUtil.saveFile( file.getAbsolutePath(), zip.getInputStream( entry ), true );
                    // Progress adds each file's size on disk after it is written, to compare
                    // against the uncompressed total; directories add nothing.
                    current += file.length();
                    publishProgress( current );
                }
            }
            // After a cancel, AsyncTask calls onCancelled instead of onPostExecute, so this false
            // never reaches the listener.
            return !isCancelled();
        } catch ( IOException e ) {
            mError = e.getMessage();
            return false;
        } finally {
            if ( zip != null ) {
                try {
                    zip.close();
                } catch ( IOException e ) {
                    // the unzip result stands
                }
            }
        }
    }

    @Override
    protected void onProgressUpdate( Long... values ) {
        if ( mOnDeCompressListener == null ) {
            return;
        }
        if ( values.length == 2 ) {
            mOnDeCompressListener.onInitialDeCompressing( values[ 0 ] );
        } else {
            mOnDeCompressListener.onDeCompressing( values[ 0 ] );
        }
    }

    @Override
    protected void onPostExecute( Boolean success ) {
        if ( mOnDeCompressListener == null ) {
            return;
        }
        if ( success ) {
            mOnDeCompressListener.onDeCompressCompleted();
        } else {
            // The error code is always -1, and mError holds the IOException's message, which may
            // itself be null.
            mOnDeCompressListener.onDeCompressFailed( -1, mError );
        }
    }
}
