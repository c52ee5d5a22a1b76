/*
 * Keeps one analytics tracker, created once by newInstance; getInstance returns null before that.
 * sendView ignores null names, prefixes other names with "Android_" and sends a screen-view hit.
 * It then clears the screen name so that later hits don't carry it.
 */
package com.wellero.trueir;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GGTracker {
    private static GGTracker self;

    public static void newInstance(Context pContext) {
        if(self == null) {
            self = new GGTracker(pContext);
        }
    }

    public static GGTracker getInstance() { return self; }
    
    private Tracker tracker;

    private GGTracker(Context pContext) {
        tracker = GoogleAnalytics.getInstance(pContext).newTracker("UA-00000000-0");
    }

    public void sendView(String pScreenName) {
        if(pScreenName == null) return;
        tracker.setScreenName("Android_" + pScreenName);
        tracker.send(new HitBuilders.AppViewBuilder().build());
        tracker.setScreenName(null);
    }
}
