/*
 * Exposes the RoundResultDispatcher that listeners register with.
 */
package com.cyvorio.wb.student.modules.blockade.control;

public interface RoundResultProvider {
    RoundResultDispatcher getDispatcher();
}
