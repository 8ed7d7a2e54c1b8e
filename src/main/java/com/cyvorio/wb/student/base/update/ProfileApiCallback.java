package com.cyvorio.wb.student.base.update;

import com.cyvorio.wb.student.base.bean.AppVersionInfo;

/**
 * 类说明： 检查更新回调
 */
public interface ProfileApiCallback {
    /**
     * @return void
     * @desc 检查更新回调
     */
    void onUpdateResult(boolean force, AppVersionInfo info);

    /**
     * @return void
     * @desc 检查更新回调
     */
    void onUpdateResult(boolean force, int status);
}
