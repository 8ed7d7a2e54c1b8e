package com.solsabex.framework.network.listener;

/**
 * Progress of a long task: onProgress gets the done fraction, 0 to 1.
 */
public interface ProgressListener {

    void onStart();

    void onProgress(float progress);

    void onMessage(String message);
}
