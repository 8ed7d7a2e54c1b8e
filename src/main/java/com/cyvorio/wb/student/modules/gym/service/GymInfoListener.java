package com.cyvorio.wb.student.modules.gym.service;

/**
 * The player's gym scores (coins, level, experience, power) changed.
 */
public interface GymInfoListener {

    void onInfoChanged();
}
