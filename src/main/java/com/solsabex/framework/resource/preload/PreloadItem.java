package com.solsabex.framework.resource.preload;

/**
 * One resource to fetch ahead of use: its URL, the local path it is kept at, and how much of it
 * has arrived (0 to 1).
 */
public class PreloadItem {

    public final String url;

    public final String path;

    public float progress;

    public PreloadItem(String url, String path, float progress) {
        this.url = url;
        this.path = path;
        this.progress = progress;
    }
}
