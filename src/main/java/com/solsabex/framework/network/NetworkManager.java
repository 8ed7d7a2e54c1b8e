package com.solsabex.framework.network;

/**
 * Holds the app's NetworkProvider, through which callers ask for the network's state.
 */
public class NetworkManager {

    private static final NetworkManager INSTANCE = new NetworkManager();

    private NetworkProvider provider;

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public void setProvider(NetworkProvider provider) {
        this.provider = provider;
    }

    public NetworkProvider getNetworkStatus() {
        return provider;
    }
}
