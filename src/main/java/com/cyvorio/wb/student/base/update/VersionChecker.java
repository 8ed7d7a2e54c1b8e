/*
 * Asks the server whether a newer app version exists and reports the outcome. checkUpdate starts a
 * CheckThread whose run calls doCheck, so the request and every callback happen on that worker
 * thread. doCheck reports first to the caller's own listener, if one was given, and then to every
 * listener in the shared list. It also keeps the newer version info for getVersionInfo and saves
 * it in preferences.
 */
package com.cyvorio.wb.student.base.update;

import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.VersionUtils;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.bean.AppVersionInfo;
import com.cyvorio.wb.student.base.util.AppPreferences;

/**
 * 类说明： 更新检查器
 */
public class VersionChecker implements UpdateManager {

    private AppVersionInfo versionInfo;
    private UpdateListenerList listeners;

    public VersionChecker() {
        listeners = new UpdateListenerList();
    }

    /**
     * Blocks on the network request, which is why it is only reached through CheckThread. Status 1
     * goes out when the server version is not newer or cannot be parsed. Status 2 goes out when
     * the version field is null or isAvailable() is false.
     */
    final void doCheck(boolean force, ProfileApiCallback listener) {
        String url = ApiUrls.getCheckVersionUrl();
        ApiRequester requester = new ApiRequester();
        AppVersionInfo info = (AppVersionInfo) requester.request(url, new AppVersionInfo(), -1L);
        int version = VersionUtils.getVersionCode(BaseApp.getAppContext());
        if (info.isAvailable()) {
            if (info.version != null) {
                int newVersion = -1;
                try {
                    // Dots are stripped before the comparison with the installed version code:
                    // "2.1.3" becomes 213, so an installed code of 212 counts as an update. Any
                    // parse error sets -1, which leads to the status 1 path.
                    newVersion = Integer.valueOf(info.version.replace(".", ""));
                } catch (Exception e) {
                    newVersion = -1;
                }
                if (newVersion >= 0) {
                    if (version < newVersion) {
                        AppPreferences.putString("versionInfo", info.toString());
                        versionInfo = info;
                        if (listener != null) {
                            listener.onUpdateResult(force, info);
                        }
                        getListeners().notifyResult(force, info);
                    } else {
                        AppPreferences.putString("versionInfo", "");
                        versionInfo = null;
                        if (listener != null) {
                            listener.onUpdateResult(force, 1);
                        }
                        getListeners().notifyResult(force, 1);
                    }
                } else {
                    versionInfo = null;
                    AppPreferences.putString("versionInfo", "");
                    if (listener != null) {
                        listener.onUpdateResult(force, 1);
                    }
                    getListeners().notifyResult(force, 1);
                }
            } else {
                AppPreferences.putString("versionInfo", "");
                versionInfo = null;
                if (listener != null) {
                    listener.onUpdateResult(force, 2);
                }
                getListeners().notifyResult(force, 2);
            }
        } else { //检查更新失败
            // This branch leaves versionInfo and the saved preference as they were.
            if (listener != null) {
                listener.onUpdateResult(force, 2);
            }
            getListeners().notifyResult(force, 2);
        }
    }

    @Override
    public AppVersionInfo getVersionInfo() {
        return versionInfo;
    }

    @Override
    public void checkUpdate(boolean force, ProfileApiCallback listener) {
        CheckThread thread = new CheckThread(this, force, listener);
        thread.start();

    }

    @Override
    public UpdateListenerList getListeners() {
        return listeners;
    }
}
