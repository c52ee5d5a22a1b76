/*
 * Builds deep-link URIs from a scheme, host, path and query. InnerUriBuilder collects a path and
 * query pairs. Its build method then fills in the inner scheme and host from string resources and
 * hands everything to toUri.
 */
package com.wellero.trueir.utils;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.cyneno.android.tool.utils.HttpUtils;
import com.wellero.trueir.R;

import java.util.Hashtable;

public class UriUtils {

    public static Uri toInnerUri(Context context, String path, Hashtable<String, String> query) {
        return toUri(context.getString(R.string.deep_link_inner_scheme), context.getString(R.string.deep_link_host),
                path, query);
    }

    public static Uri toUri(String scheme, String host, String path, Hashtable<String, String> query) {
        // The path is appended as given, with no separator added, so it must carry its own leading
        // slash; an empty path leaves just the scheme and host.
        String uri = scheme + "://" + host;
        if (!TextUtils.isEmpty(path)) {
            uri = uri + path;
        }
        if (query != null && query.size() > 0) {
            // Query text from HttpUtils.getParam is appended only when at least one pair exists.
            uri = uri + HttpUtils.getParam(query, false, true);
        }
        return Uri.parse(uri);
    }

    public static InnerUriBuilder createInnerUriBuilder(Context context) {
        return new InnerUriBuilder(context);
    }

    public static class InnerUriBuilder {
        private Context mContext;
        private String mPath;
        private Hashtable<String, String> mQuery;

        public InnerUriBuilder(Context context) {
            mContext = context;
        }

        public InnerUriBuilder toVersionUpdate() {
            return path(R.string.deep_link_version_update);
        }

        public InnerUriBuilder toAskUpdate() {
            return path(R.string.deep_link_ask_update);
        }

        public InnerUriBuilder path(@StringRes int resId) {
            return path(mContext.getString(resId));
        }

        public InnerUriBuilder path(String path) {
            // Each call replaces the previous path.
            mPath = path;
            return this;
        }

        public InnerUriBuilder putQuery(String key, String value) {
            // Pairs with an empty key or value are dropped. The table is created on the first
            // valid pair, so build passes null when none were added.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                if (mQuery == null) {
                    mQuery = new Hashtable<>();
                }
                mQuery.put(key, value);
            }
            return this;
        }

        public Uri build() {
            return UriUtils.toInnerUri(mContext, mPath, mQuery);
        }
    }
}
