/*
 * The cache file comes from CacheManager by id. A hit is read on this connection's worker thread.
 * A miss starts the wrapped connection; its result arrives on the UI thread, is written to the
 * file and is then re-posted through this connection's own notify methods. Stopping stops both
 * connections.
 */
package com.cyneno.android.tool.cache;

import com.cyneno.android.tool.connection2.Connection2;
import com.cyneno.android.tool.connection2.ConnectionListener;
import com.cyneno.android.tool.connection2.IConnection2;
import com.cyneno.android.tool.utils.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Serves the body from the cache file of its id when there is one; otherwise runs the wrapped
 * connection and keeps a copy of its body before handing it on.
 */
public class CacheConnection extends Connection2 {

    private String		mCacheId;
    private Connection2	mConnection;

    public CacheConnection( String cacheId, Connection2 connection ) {
        mCacheId = cacheId;
        mConnection = connection;
    }

    /**
     * The MD5 of the url, in hex.
     */
    public static String getCacheId( String url ) {
        try {
            // Example: any url gives 16 digest bytes; %032x keeps the leading zeros BigInteger
            // drops, so the id is always 32 hex digits.
            byte[] digest = MessageDigest.getInstance( "MD5" ).digest( url.getBytes( "UTF-8" ) );
            return String.format( "%032x", new BigInteger( 1, digest ) );
        } catch ( NoSuchAlgorithmException | IOException e ) {
            // Reached only if MD5 or UTF-8 is unavailable; the id is then the decimal hash code.
            return String.valueOf( url.hashCode() );
        }
    }

    @Override
    protected void onConnect() {
        final File file = CacheManager.getInstance().getCacheFile( mCacheId );
        // A null file means caching is off, so the wrapped connection runs and nothing is saved.
        if ( file != null && file.exists() ) {
            try {
                notifyConnected( new FileInputStream( file ) );
                return;
            } catch ( IOException e ) {
                // read it again from the source
            }
        }

        // Called on the UI thread, since Connection2 posts its results there.
        mConnection.setConnectionListener( new ConnectionListener() {
            @Override
            public void onConnected( IConnection2 connection, InputStream inputStream ) {
                // the body is in memory (see Connection2): keep a copy, then hand it on from its start
                if ( file != null ) {
                    try {
                        FileUtil.saveFile( file.getAbsolutePath(), inputStream, false );
                    } catch ( IOException e ) {
                        // A partial copy is removed so that a later connect does not serve it.
                        file.delete();
                    }
                    ( (ByteArrayInputStream) inputStream ).reset();
                }
                notifyConnected( inputStream );
            }

            @Override
            public void onConnectFailed( IConnection2 connection, int errorCode, String message ) {
                // The failure also passes through this connection's own error handler, when one is
                // set.
                notifyConnectFailed( errorCode, message );
            }
        } );
        mConnection.connect();
    }

    @Override
    public void stopConnect() {
        super.stopConnect();
        mConnection.stopConnect();
    }
}
