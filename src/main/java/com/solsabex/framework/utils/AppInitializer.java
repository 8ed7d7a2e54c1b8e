package com.solsabex.framework.utils;

/**
 * Framework set-up that runs first in every process of the app.
 */
public class AppInitializer {

    /**
     * Binds TaskRunner's handler to the main looper before any task is posted.
     */
    public static void init() {
        TaskRunner.getHandler();
    }
}
