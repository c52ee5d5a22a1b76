/*
 * Resolves the device's current position into a street Address and hands it to a single listener.
 * The constructor builds a Play services location client. startLocationUpdates either connects
 * that client or subscribes it to fused updates. onConnected tries the last known fix first, and
 * every fix then goes through onGetLocation to the Geocoder. A fix that geocodes to an address, or
 * the optional timeout, stops updates and nulls the client, so one instance serves one lookup. A
 * missing permission only disconnects the client.
 */
package com.wellero.trueir;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.cyneno.android.tool.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationRequestManager implements
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks,
        LocationListener {

    /**
     * Coordinates used in place of a real fix on the fake-location path of startLocationUpdates.
     * They are public and mutable, so they can be changed at runtime.
     */
    public static double testLat = BuildConfig.FAKE_LATITUDE;
    public static double testLng = BuildConfig.FAKE_LONGITUDE;
    /**
     * Starts equal to the build flag. startLocationUpdates takes the fake path only when the build
     * flag is off and this field has been set true afterwards.
     */
    public static boolean test = BuildConfig.ENABLE_FAKE_LOCATION;

    /**
     * What-code of the delayed timeout message. If it is delivered, no address arrived in time.
     */
    private static final int ACTION_TIMEOUT = 34;
    private Context mContext;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;

    private OnGetAddressListener mOnGetAddressListener;
    private Handler mHandler;

    /**
     * Timeout in milliseconds. Zero or a negative value arms no timeout, so the lookup then ends
     * only on an address or a missing permission.
     */
    private long mTimeout = 0;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread. The manager must
     * therefore be built on a thread that has one, and the timeout is handled there.
     */
    public LocationRequestManager(Context pContext) {
        // fires when the timeout elapses without an address
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                stopLocationUpdates();
                // initLocationClient runs only from the constructor, so once the client is
                // dropped, later startLocationUpdates calls return at its null check.
                mGoogleApiClient = null;
                sendResult(null);
            }
        };
        mContext = pContext;
        initLocationClient();

    }

    /**
     * Builds only when no client exists. It also creates the request: balanced power priority, an
     * update wanted every 10000 ms and none faster than every 5000 ms.
     */
    private void initLocationClient() {
        if (mGoogleApiClient == null) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(mContext);
            builder.addApi(LocationServices.API);
            builder.addOnConnectionFailedListener(this);
            builder.addConnectionCallbacks(this);
            mGoogleApiClient = builder.build();

            //CONFIGRATION REQUEST
            mLocationRequest = new LocationRequest();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            mLocationRequest.setInterval(10000);
            mLocationRequest.setFastestInterval(5000);
        }
    }

    public void setTimeout(long millisec) {
        mTimeout = millisec;
    }

    public void setOnGetAddressListener(OnGetAddressListener pListener) {
        mOnGetAddressListener = pListener;
    }

    /**
     * Reverse-geocodes the coordinates synchronously on the calling thread, asking for at most one
     * address.
     */
    protected void onGetLocation(double pLat, double pLng){
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        try {
            List<Address> locations = geocoder.getFromLocation(pLat, pLng, 1);
            // With no address, it returns while updates keep running, so the next fix retries.
            // Only the timeout, if set, ends a run that never geocodes.
            if (locations == null || locations.size() == 0) {
                return;
            }
            // Stopping before reporting means no further fix can deliver a second address. The
            // null client marks the lookup as finished.
            stopLocationUpdates();
            mGoogleApiClient = null;
            sendResult(locations.get(0));
        } catch (IOException e) {
            // A geocoder I/O failure is only logged. Updates keep running and the next fix tries
            // again.
            e.printStackTrace();

        }
    }

    /**
     * Returns null unless fine location permission is granted and the client exists and is
     * connected.
     */
    public Location getLastLocation() {
        if (checkSelfPermission()) {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                return LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            }
        }
        return null;
    }


    private void sendResult(Address pAddress) {
        if (mOnGetAddressListener != null) {
            mOnGetAddressListener.onGetAddress(pAddress);
        }

    }

    /**
     * onConnected also calls this. After a successful connect it runs again, subscribes to updates
     * and re-arms the timeout.
     */
    public void startLocationUpdates() {
        if (!BuildConfig.ENABLE_FAKE_LOCATION && test) {
            onGetLocation(testLat, testLng);
            return;
        }
        // With no permission it disconnects and reports null at once. The client stays set, so a
        // later call after permission is granted can reconnect it.
        if (ContextCompat.checkSelfPermission(mContext,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            stopLocationUpdates();
            sendResult(null);
            return;
        }
        if (mGoogleApiClient == null) {
            return;
        }
        // Clearing first keeps at most one pending timeout, and each call restarts the countdown.
        // Example: with 15000 ms set and onConnected calling back 2000 ms later, the deadline
        // moves to about 17000 ms after the first call.
        mHandler.removeMessages(ACTION_TIMEOUT);
        if (mTimeout > 0)
            mHandler.sendEmptyMessageDelayed(ACTION_TIMEOUT, mTimeout);
        // If connected, it subscribes now. Otherwise it starts a connection unless one is already
        // pending, and onConnected continues from there.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        } else if (!mGoogleApiClient.isConnecting()) {
            mGoogleApiClient.connect();
        }

    }

    /**
     * Also cancels the timeout. It disconnects without nulling the client, so startLocationUpdates
     * can reconnect it.
     */
    public void stopLocationUpdates() {
        mHandler.removeMessages(ACTION_TIMEOUT);
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            }
            mGoogleApiClient.disconnect();
        }
    }

    private boolean checkSelfPermission() {
        return ContextCompat.checkSelfPermission(mContext,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A failed connection is only logged and no result is sent, so the listener hears back only if
     * a timeout is set.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e("onConnectionFailed = " + connectionResult.toString());
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Without permission, startLocationUpdates disconnects and reports null.
        if (!checkSelfPermission()) {
            startLocationUpdates();
            return;
        }
        Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (location != null) {
            // The cached fix may already geocode to an address, which nulls the client. The check
            // below then skips subscribing.
            onLocationChanged(location);
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            }
        } else {
            // With no cached fix, startLocationUpdates sees the connected client, subscribes and
            // restarts the timeout.
            startLocationUpdates();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }


    /**
     * Fed both by fused updates and by onConnected with the last known fix.
     */
    @Override
    public void onLocationChanged(Location pLocation) {
        onGetLocation(pLocation.getLatitude(), pLocation.getLongitude());
    }


    /**
     * A null address means the timeout elapsed or fine location permission was missing.
     */
    public interface OnGetAddressListener {
        void onGetAddress(Address pAddress);
    }
}
