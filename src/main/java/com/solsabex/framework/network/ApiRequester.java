/*
 * Every public method is a named variant that ends in send, with a url, an optional body and a
 * cache time. A null body means GET and any string, even an empty one, means POST; only GETs use
 * the cache. send fills the given result in place through setResponse or setFailed, so the caller
 * reads success and the error code from the object it passed in. Cached bodies live in
 * DataCacheService's shared store, so a new service on each call still sees earlier saves.
 */
package com.solsabex.framework.network;

import com.solsabex.framework.network.cache.DataCacheService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Synchronous HTTP calls for the API, run from background tasks. Each call parses the response
 * into the result it is given and returns that result. A GET with a cache time stores a successful
 * body by url: a positive time serves a stored body younger than that many milliseconds without a
 * request, a negative one always asks the server. POST bodies go as JSON when they are JSON text,
 * otherwise as a form.
 */
public class ApiRequester {

    /**
     * Milliseconds, applied alike to the connect and to each read.
     */
    private static final int TIMEOUT = 15000;

    /**
     * Cache time 0 neither reads nor writes the cache.
     */
    public <T extends ApiResult> T get(String url, T result) {
        return send(url, null, result, 0);
    }

    public <T extends ApiResult> T get(String url, T result, long cacheTime) {
        return send(url, null, result, cacheTime);
    }

    public <T extends ApiResult> T post(String url, String body, T result) {
        // A null body becomes empty so the call still goes as a POST rather than a GET.
        return send(url, body == null ? "" : body, result, 0);
    }

    public <T extends ApiResult> T post(String url, T result) {
        return send(url, "", result, 0);
    }

    public <T extends ApiResult> T request(String url, T result, long cacheTime) {
        return get(url, result, cacheTime);
    }

    public <T extends ApiResult> T request(String url, String body, T result) {
        return post(url, body, result);
    }

    public <T extends ApiResult> T doGet(String url, T result) {
        return get(url, result);
    }

    public <T extends ApiResult> T doGet(String url, T result, long cacheTime) {
        return get(url, result, cacheTime);
    }

    public <T extends ApiResult> T doPost(String url, String body, T result) {
        return post(url, body, result);
    }

    public <T extends ApiResult> T fetch(String url, T result) {
        return get(url, result);
    }

    public <T extends ApiResult> T getCached(String url, T result, long cacheTime) {
        return get(url, result, cacheTime);
    }

    public <T extends ApiResult> T getWithExpiry(String url, T result, long cacheTime) {
        return get(url, result, cacheTime);
    }

    /**
     * Fills result from the body stored for url, whatever its age. Returns null when none is
     * stored or it cannot be read.
     */
    public <T extends ApiResult> T readCache(String url, T result) {
        // A maxAge of 0 lets any stored body through, however old.
        String body = new DataCacheService().getCache(url, 0);
        if (body == null) {
            return null;
        }
        try {
            result.setResponse(body);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private <T extends ApiResult> T send(String url, String body, T result, long cacheTime) {
        DataCacheService cache = new DataCacheService();
        // Only GETs with a positive cache time look at the store first; a stored body that fails
        // to parse falls through to a real request.
        if (body == null && cacheTime > 0) {
            String cached = cache.getCache(url, cacheTime);
            if (cached != null) {
                try {
                    result.setResponse(cached);
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setUseCaches(false);
            if (body != null) {
                // The length is counted after UTF-8 encoding so it matches what is written; "é" is
                // one char but two bytes.
                byte[] bytes = body.getBytes("UTF-8");
                String trimmed = body.trim();
                // Only the first non-blank character is checked: " {"a":1}" goes as JSON, "a=1" as
                // a form.
                boolean json = trimmed.startsWith("{") || trimmed.startsWith("[");
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", json ? "application/json; charset=UTF-8"
                        : "application/x-www-form-urlencoded; charset=UTF-8");
                // A fixed length streams the body without buffering it and sends a Content-Length
                // header.
                conn.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
            }
            // getResponseCode sends the request and waits for the status line.
            int status = conn.getResponseCode();
            boolean ok = status >= 200 && status < 300;
            // An error status puts its body on the error stream, which is null when the server
            // sent none.
            InputStream in = ok ? conn.getInputStream() : conn.getErrorStream();
            String text = in == null ? null : readText(in);
            String httpError = ok ? null : String.valueOf(status);
            // With no body the result fails with the HTTP status as its code, or with a null code
            // after a 2xx that had no stream.
            if (text == null) {
                result.setFailed(httpError);
                return result;
            }
            try {
                result.setResponse(text);
            } catch (Exception e) {
                // Not a JSON envelope, or a field the result needs is missing.
                e.printStackTrace();
                // If readEnvelope ran before parse threw, its server code is kept; otherwise the
                // HTTP status becomes the error code.
                result.setFailed(result.getErrorCode() != null ? result.getErrorCode() : httpError);
                return result;
            }
            // An envelope with code 0 on an error status still fails; status 500 gives error code
            // "500".
            if (!ok && result.isSuccess()) {
                result.setFailed(httpError);
            }
            // Any nonzero cache time saves, a negative one too, so a negative time refreshes the
            // stored body on each success without ever reading it.
            if (body == null && cacheTime != 0 && result.isSuccess()) {
                cache.saveCache(url, text);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Network failures leave the error code null.
            result.setFailed(null);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    private static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int count;
            // The chunks are collected whole and decoded as UTF-8 only once at the end, so a
            // multibyte character split between two reads still decodes.
            while ((count = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, count);
            }
            return buffer.toString("UTF-8");
        } finally {
            // The stream is closed even when a read fails.
            in.close();
        }
    }
}
