// Stand-in for the Easemob chat SDK 2.x (com.easemob.cloud.CloudOperationCallback), which no
// registry serves: progress and outcome of an HttpFileManager download.
package com.easemob.cloud;

public interface CloudOperationCallback {
    void onSuccess(String result);

    void onError(String message);

    void onProgress(int progress);
}
