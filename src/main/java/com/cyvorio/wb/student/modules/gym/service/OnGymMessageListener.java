package com.cyvorio.wb.student.modules.gym.service;

/**
 * Receives the game server's messages (a PK match, an opponent's emoji) by their command.
 */
public interface OnGymMessageListener {

    void onMessage(String commandType, String message);
}
