package com.cyvorio.wb.student.modules.gym.service;

/**
 * The state of the connection to the game server.
 */
public interface GymSocketListener {

    void onSocketOpen();

    void onSocketFailed();
}
