package com.wellero.trueir.connection;

/**
 * Callbacks from ConnectivityCheckerService broadcasts.
 */
public interface OnConnectivityListener {

    /**
     * Called when has compatible network connection.
     */
    void onConnected();

    /**
     * Called when there is no compatible network connection.
     */
    void onDisconnected();
}
