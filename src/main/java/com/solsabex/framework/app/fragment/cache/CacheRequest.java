package com.solsabex.framework.app.fragment.cache;

import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;

/**
 * Names the stored copy a page may show before its request answers: the url whose last good
 * answer is read, and the result object it is read into.
 */
public class CacheRequest {
    private final String url;
    private final ApiResult result;

    public CacheRequest(String url, ApiResult result) {
        this.url = url;
        this.result = result;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The stored answer read into the result, or null when none is stored.
     */
    public ApiResult load() {
        if (url == null || result == null) {
            return null;
        }
        return new ApiRequester().readCache(url, result);
    }
}
