package com.cyvorio.base.service.share;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

/**
 * Outcome of one share, as the share SDK reports it for the platform.
 */
public interface ShareListener {
    void onCancel(Platform platform, int action);

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);
}
