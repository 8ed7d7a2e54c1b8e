/*
 * Contract for holding the synced EnergyInfo and a mode value, forcing a resync, and reaching the
 * dispatcher that announces changes; SyncManager implements it.
 */
package com.cyvorio.wb.student.modules.blockade.control;

import com.cyvorio.wb.student.base.bean.EnergyInfo;

public interface SyncController {

    EnergyInfo getSyncData();

    void setMode(int mode);

    void updateSyncData(int mode, int score, int star);

    void setSyncData(EnergyInfo info);

    int getMode();

    void triggerSync();

    SyncDispatcher getSyncDispatcher();

}
