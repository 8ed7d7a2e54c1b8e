/*
 * Callback that receives the previous and new power-card counts on each change.
 */
package com.cyvorio.wb.student.modules.blockade.control;

/**
 * 监听功能卡数量变化
 *
 */
public interface PowerCardListener {
    void onPowerCardChanged(int powerCard, int newPowerCard);
}
