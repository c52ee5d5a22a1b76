/*
 * Stand-in for Google Play services (not served by any registry reachable here): only the members the app calls.
 */
package com.google.android.gms.analytics;

import android.content.Context;

/** Analytics stand-in: hits are only logged, nothing is sent. */
public class GoogleAnalytics {
    private static GoogleAnalytics sInstance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
