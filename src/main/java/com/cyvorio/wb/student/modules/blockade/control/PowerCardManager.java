/*
 * Persists the power-card count in AppPreferences and tells the dispatcher's listeners.
 * setPowerCard treats the stored newPowerCard as the old count and then calls savePowerCard.
 */
package com.cyvorio.wb.student.modules.blockade.control;

import com.cyvorio.wb.student.base.util.AppPreferences;

/**
 * 功能卡管理器
 *
 */
public class PowerCardManager implements PowerCardUpdater {

    private PowerCardDispatcher dispatcher = new PowerCardDispatcher();

    public int getNewPowerCard() {
        int newPowerCard = AppPreferences.getInt("newPowerCard");
        return newPowerCard;
    }

    @Override
    public void setPowerCard(int newPowerCard) {
        // The stored new value becomes the old one. If the store holds 3 and setPowerCard(5) is
        // called, then powerCard is saved as 3, newPowerCard as 5, and listeners get (3, 5).
        int powerCard = getNewPowerCard();
        savePowerCard(newPowerCard, powerCard);
    }

    public void savePowerCard(int newPowerCard, int powerCard) {
        AppPreferences.putInt("powerCard", powerCard);
        AppPreferences.putInt("newPowerCard", newPowerCard);
        getDispatcher().notifyPowerCard(powerCard, newPowerCard);
    }

    public PowerCardDispatcher getDispatcher() {
        return dispatcher;
    }
}
