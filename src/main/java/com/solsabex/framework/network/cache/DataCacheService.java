package com.solsabex.framework.network.cache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps response bodies by url in memory, with the time each was stored. All instances share one
 * store.
 */
public class DataCacheService {

    private static final Map<String, Object[]> ENTRIES = new HashMap<String, Object[]>();

    /**
     * The body stored for url, or null when there is none or it is older than maxAge milliseconds.
     * A maxAge of 0 or less accepts any age.
     */
    public String getCache(String url, long maxAge) {
        synchronized (ENTRIES) {
            Object[] entry = ENTRIES.get(url);
            if (entry == null) {
                return null;
            }
            if (maxAge > 0 && System.currentTimeMillis() - (Long) entry[1] > maxAge) {
                return null;
            }
            return (String) entry[0];
        }
    }

    public void saveCache(String url, String body) {
        synchronized (ENTRIES) {
            ENTRIES.put(url, new Object[]{body, System.currentTimeMillis()});
        }
    }

    /**
     * Removes the entry for url and the entries whose url starts with prefix. With both null,
     * everything is removed.
     */
    public void clearCache(String url, String prefix) {
        synchronized (ENTRIES) {
            if (url == null && prefix == null) {
                ENTRIES.clear();
                return;
            }
            if (url != null) {
                ENTRIES.remove(url);
            }
            if (prefix != null) {
                Iterator<String> keys = ENTRIES.keySet().iterator();
                while (keys.hasNext()) {
                    if (keys.next().startsWith(prefix)) {
                        keys.remove();
                    }
                }
            }
        }
    }
}
