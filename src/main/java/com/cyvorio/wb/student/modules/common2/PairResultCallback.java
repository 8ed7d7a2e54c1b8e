/*
 * Callback that delivers a result as one key string and one value string.
 */
package com.cyvorio.wb.student.modules.common2;

/**
 * @Description : 通用的回调接口
 */
public interface PairResultCallback {

    public void onResult(String key, String value);
}
