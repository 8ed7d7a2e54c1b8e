/*
 * Gives each player state a fixed int code, and turns a code back into a readable name for logs or
 * display.
 */
package com.solsabex.framework.audio;

/**
 * The states a player reports through StateCallback.
 */
public class PlayerStatus {
    public static final int ERROR = -1;
    public static final int INIT = 0;
    public static final int IDLE = 1;
    public static final int LOADING = 2;
    public static final int PREPARED = 3;
    public static final int PLAYING = 4;
    public static final int PAUSED = 5;

    /**
     * Maps a code to its constant's name; any other value, for example 7, comes back as
     * "UNKNOWN(7)", so a bad code still shows its number.
     */
    public static String getStatusName(int status) {
        switch (status) {
            case ERROR:
                return "ERROR";
            case INIT:
                return "INIT";
            case IDLE:
                return "IDLE";
            case LOADING:
                return "LOADING";
            case PREPARED:
                return "PREPARED";
            case PLAYING:
                return "PLAYING";
            case PAUSED:
                return "PAUSED";
            default:
                return "UNKNOWN(" + status + ")";
        }
    }
}
