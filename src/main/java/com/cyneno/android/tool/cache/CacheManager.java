/*
 * Process-wide switch and folder for cache files; both must be set before getCacheFile returns a
 * file.
 */
package com.cyneno.android.tool.cache;

import java.io.File;

/**
 * Where CacheConnection keeps its copies, and whether it uses them at all.
 */
public class CacheManager {

    /**
     * Created lazily under the class lock by getInstance.
     */
    private static CacheManager	sInstance;

    private boolean				mUseCache;
    private String				mCacheFolder;

    public static synchronized CacheManager getInstance() {
        if ( sInstance == null ) {
            sInstance = new CacheManager();
        }
        return sInstance;
    }

    private CacheManager() {
    }

    public void useCache( boolean useCache ) {
        mUseCache = useCache;
    }

    public void setCacheFolder( String cacheFolder ) {
        mCacheFolder = cacheFolder;
    }

    /**
     * The file for a cache id, null while the cache is off or has no folder.
     */
    File getCacheFile( String cacheId ) {
        // Example: with the cache on and a folder set, id "abc" gives the file abc in that folder,
        // whether or not it exists.
        return mUseCache && mCacheFolder != null ? new File( mCacheFolder, cacheId ) : null;
    }
}
