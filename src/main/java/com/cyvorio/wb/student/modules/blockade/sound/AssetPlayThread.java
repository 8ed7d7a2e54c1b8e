/*
 * Background thread that opens one asset file and hands it to SoundEffectPlayer.playAsset, so
 * preparing the MediaPlayer does not block the caller. isMusic selects the looping music player
 * and sets musicStarted; otherwise the one-shot effect player is used.
 */
package com.cyvorio.wb.student.modules.blockade.sound;

import android.content.res.AssetFileDescriptor;

import com.solsabex.framework.utils.BaseApp;

import java.io.IOException;

class AssetPlayThread extends Thread {
    final SoundEffectPlayer owner;
    final String assetName;
    final boolean isMusic;

    AssetPlayThread(SoundEffectPlayer owner, String assetName, boolean isMusic) {
        super();
        this.owner = owner;
        this.assetName = assetName;
        this.isMusic = isMusic;
    }

    @Override
    public void run() {
        try {
            AssetFileDescriptor pfd = BaseApp.getAppContext().getAssets().openFd(assetName);
            if (isMusic) {
                owner.playAsset(owner.musicPlayer, pfd, true);
                owner.musicStarted = true;
            } else {
                owner.playAsset(owner.effectPlayer, pfd, false);
            }
            // Closing here is allowed because MediaPlayer does not need the descriptor to stay
            // open once setDataSource has returned.
            pfd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
