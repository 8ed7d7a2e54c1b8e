package com.cyvorio.wb.student.modules.blockade.sound;

import android.media.MediaPlayer;

/**
 * Plays a looped sound again from the start each time it completes.
 */
class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
	final SoundEffectPlayer owner;

	LoopCompletionListener(SoundEffectPlayer owner) {
		this.owner = owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.start();
	}
}
