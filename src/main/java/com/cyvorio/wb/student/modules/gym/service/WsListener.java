package com.cyvorio.wb.student.modules.gym.service;

import com.cyvorio.wb.student.base.bean.gym.GymPkResult;

/**
 * The events of a running PK as the game server sends them.
 */
public interface WsListener {

    /** The opponent chose a skill against this player. */
    void onWsSkillChosen(int skillType, int level);

    /** The server confirmed this player's skill. */
    void onWsSkillUsed(int skillType, int level);

    void onWsEmoji(String message);

    void onWsPkOver(GymPkResult result);

    void onWsClose();

    void onWsReconnect();
}
