package com.cyvorio.wb.student.modules.gym.service;

/**
 * The player's box slots changed.
 */
public interface GymBoxListener {

    void onBoxesChanged();
}
