/*
 * Drains a stream into memory and decodes it as UTF-8 text.
 */
package com.cyneno.android.tool.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtils {

    /**
     * Reads the stream to its end as UTF-8 text and closes it; null if it could not be read.
     */
    public static String readStringFromInputStream( InputStream inputStream ) {
        if ( inputStream == null ) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[ 8192 ];
            int read;
            while ( ( read = inputStream.read( buffer ) ) != -1 ) {
                out.write( buffer, 0, read );
            }
            // Decoding waits until the whole stream is read, so a multi-byte character split
            // across two reads stays intact.
            return out.toString( "UTF-8" );
        } catch ( IOException e ) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed whether reading succeeded or failed, and an error on close is
            // ignored.
            try {
                inputStream.close();
            } catch ( IOException e ) {
                // nothing left to do
            }
        }
    }
}
