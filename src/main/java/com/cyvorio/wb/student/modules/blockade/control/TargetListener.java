/*
 * Receives the hurdle id and opponent id that identify the PK to act on.
 */
package com.cyvorio.wb.student.modules.blockade.control;

public interface TargetListener {
    void setTarget(String hurdleId, String opponentId);
}
