package com.cyvorio.wb.student.base.update;

import com.cyvorio.wb.student.base.bean.AppVersionInfo;

/**
 * 类说明： 更新
 */
public interface UpdateManager {
    /**
     * @return com.cyvorio.wb.student.base.bean.AppVersionInfo
     * @desc 版本信息
     */
    public AppVersionInfo getVersionInfo();

    /**
     * @return void
     * @desc 更新检查
     */
    public void checkUpdate(boolean force, ProfileApiCallback listener);

    /**
     * @return com.cyvorio.wb.student.base.update.UpdateListenerList
     * @desc 获取
     */
    public UpdateListenerList getListeners();
}
