package com.solsabex.framework.network;

/**
 * Tells the state of the device's network; the app supplies one to NetworkManager.setProvider.
 * isAvailable: an active network exists and is available; isConnected: it is connected and can
 * carry data (as ConnectivityManager's active NetworkInfo reports them).
 */
public interface NetworkProvider {

    boolean isAvailable();

    boolean isConnected();
}
