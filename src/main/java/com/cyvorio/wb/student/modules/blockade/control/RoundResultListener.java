/*
 * Callback receiving both players' round results and photo strings.
 */
package com.cyvorio.wb.student.modules.blockade.control;

public interface RoundResultListener {
    void onRoundResult(int selfResult, int opponentResult, String selfPhoto, String opendentPhoto);
}
