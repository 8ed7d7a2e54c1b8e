package com.cyvorio.wb.student.modules.gym.service;

/**
 * The server's refusal of a PK request; reason is its error code.
 */
public interface GymPkListener {

    void onPkRefused(String reason);
}
