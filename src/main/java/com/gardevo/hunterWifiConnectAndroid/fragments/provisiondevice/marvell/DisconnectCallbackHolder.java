package com.gardevo.hunterWifiConnectAndroid.fragments.provisiondevice.marvell;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

/**
 * The repository's one Wi-Fi network request (Android 10 and later): the callback it reports to, the request made
 * with it, and the process binding to the network it brings; disconnect() releases the request.
 */
public class DisconnectCallbackHolder {
    /**
     * Both stay null until addNetworkCallback() runs; until then every other method does nothing.
     */
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;

    public DisconnectCallbackHolder getInstance() {
        return this;
    }

    public void addNetworkCallback(ConnectivityManager.NetworkCallback callback, ConnectivityManager manager) {
        networkCallback = callback;
        connectivityManager = manager;
    }

    public void requestNetwork(NetworkRequest request) {
        // Does nothing until addNetworkCallback() has supplied both the manager and the callback.
        if (connectivityManager != null && networkCallback != null) connectivityManager.requestNetwork(request, networkCallback);
    }

    public void disconnect() {
        if (connectivityManager == null || networkCallback == null) return;
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        } catch (IllegalArgumentException notRegistered) {
            // the request was released already
        }
        // Clearing the callback makes a second disconnect(), and any requestNetwork() before the
        // next addNetworkCallback(), do nothing.
        networkCallback = null;
    }

    public void bindProcessToNetwork(Network network) {
        if (connectivityManager != null) connectivityManager.bindProcessToNetwork(network);
    }

    public void unbindProcessFromNetwork() {
        // Passing null clears the binding, so the process uses the default network again.
        if (connectivityManager != null) connectivityManager.bindProcessToNetwork(null);
    }
}
