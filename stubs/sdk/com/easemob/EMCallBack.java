// Stand-in for the Easemob chat SDK 2.x (com.easemob.EMCallBack), which no registry serves:
// the result callback of login, send and download calls.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
