/*
 * Shadows NetworkInfo.getTypeName so that every network info Robolectric creates reports a name
 * derived from its type.
 */
package com.wellero.trueir;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Robolectric's network list carries no type names, which a device's always has ("WIFI", "MOBILE"); the app reads
 * them. Registered in robolectric.properties.
 */
@Implements(NetworkInfo.class)
public class NamedNetworkInfoShadow extends ShadowNetworkInfo {

    @Implementation
    protected String getTypeName() {
        // Every type other than TYPE_WIFI, ethernet and bluetooth included, reports MOBILE.
        return getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }
}
