/*
 * File helpers: folder paths from Context, a stream-to-file copy, and a recursive delete in which
 * deleteFile and clearFolder call each other.
 */
package com.cyneno.android.tool.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * The app's private folder (internal storage).
     */
    public static String getAppFolder( Context context ) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * The app's folder on external storage, null when that storage is not available.
     */
    public static String getExternalAppFolder( Context context ) {
        File folder = context.getExternalFilesDir( null );
        return folder != null ? folder.getAbsolutePath() : null;
    }

    /**
     * Writes the stream to the file, replacing it and creating its folder if needed; the stream is
     * closed afterwards when closeStream is set.
     */
    public static void saveFile( String path, InputStream inputStream, boolean closeStream ) throws IOException {
        File file = new File( path );
        File folder = file.getParentFile();
        if ( folder != null && !folder.exists() ) {
            folder.mkdirs();
        }
        // FileOutputStream truncates an existing file, so a shorter stream leaves none of the old
        // bytes behind.
        OutputStream out = new FileOutputStream( file );
        try {
            byte[] buffer = new byte[ 8192 ];
            int read;
            while ( ( read = inputStream.read( buffer ) ) != -1 ) {
                out.write( buffer, 0, read );
            }
        } finally {
            // The output is closed even when reading or writing throws. The input stays open
            // unless closeStream is set, so the caller keeps ownership of it.
            out.close();
            if ( closeStream ) {
                inputStream.close();
            }
        }
    }

    /**
     * Deletes the file, or the folder with all it holds.
     */
    public static boolean deleteFile( File file ) {
        // File.delete fails on a folder that is not empty, so its contents go first. The result is
        // false when the final delete fails.
        if ( file.isDirectory() ) {
            clearFolder( file.getAbsolutePath() );
        }
        return file.delete();
    }

    /**
     * Deletes everything inside the folder and keeps the folder.
     */
    public static void clearFolder( String path ) {
        // listFiles gives null for a path that is not a folder or cannot be listed, which leaves
        // nothing to do.
        File[] files = new File( path ).listFiles();
        if ( files != null ) {
            for ( File file : files ) {
                deleteFile( file );
            }
        }
    }
}
