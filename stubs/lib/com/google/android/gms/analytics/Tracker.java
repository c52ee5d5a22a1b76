/*
 * Stand-in for Google Play services (not served by any registry reachable here): only the members the app calls.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final String mTrackingId;
    private final Map<String, String> mFields = new HashMap<>();

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        mFields.put("&cd", screenName);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> all = new HashMap<>(mFields);
        all.putAll(hit);
        Log.d("Tracker", mTrackingId + " " + all);
    }
}
