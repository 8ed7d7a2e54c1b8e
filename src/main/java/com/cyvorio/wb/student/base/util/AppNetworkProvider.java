/*
 * Answers the framework's network queries from the device's active network, which is looked up
 * again through ConnectivityManager on every call, so no state is cached.
 */
package com.cyvorio.wb.student.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solsabex.framework.network.NetworkProvider;

/**
 * The app's network state for NetworkManager: the active network as ConnectivityManager reports
 * it.
 */
public class AppNetworkProvider implements NetworkProvider {
    private final Context context;

    public AppNetworkProvider(Context context) {
        // The application context is kept when there is one, so the provider does not hold on to a
        // shorter-lived context passed in.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network this returns null, and both checks
        // below then report false.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    @Override
    public boolean isAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    @Override
    public boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
