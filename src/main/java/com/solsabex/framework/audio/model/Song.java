/*
 * Serializable song record holding a URL, an optional local path and a cached flag; MusicPlayer
 * uses the flag to choose between downloading and direct playback.
 */
package com.solsabex.framework.audio.model;

import android.text.TextUtils;

import com.solsabex.framework.audio.MusicStorage;
import com.solsabex.framework.security.HashUtils;

import java.io.File;
import java.io.Serializable;

public class Song implements Serializable {

    private boolean cached;

    private String localPath;

    private String url;

    public File getFile() {
        // Without a local path, the file lives in the music directory under the URL's hash with
        // ".mp3" appended.
        if (TextUtils.isEmpty(localPath)) {
            return new File(MusicStorage.getMusicDir(), HashUtils.hash(url) + ".mp3");
        }

        return new File(localPath);
    }

    public String getUrl() {
        return url;
    }

    public boolean isCached() {
        return cached;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Song) {
            // Songs with a URL compare by URL; otherwise equality falls back to identity.
            if (url != null) {
                return url.equals(((Song) o).url);
            }
        }
        return super.equals(o);
    }
}
