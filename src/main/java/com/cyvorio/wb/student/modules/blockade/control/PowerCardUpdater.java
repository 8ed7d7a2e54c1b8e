/*
 * Single-method interface for setting the new power-card count.
 */
package com.cyvorio.wb.student.modules.blockade.control;

public interface PowerCardUpdater {
    void setPowerCard(int powerCard);
}
