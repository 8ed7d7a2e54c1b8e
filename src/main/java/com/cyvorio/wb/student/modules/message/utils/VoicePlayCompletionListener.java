/*
 * Ends playback when a voice clip finishes, resetting the owning VoicePlayer.
 */
package com.cyvorio.wb.student.modules.message.utils;

import android.media.MediaPlayer;

class VoicePlayCompletionListener implements MediaPlayer.OnCompletionListener{
	final VoicePlayer player;
	VoicePlayCompletionListener(VoicePlayer player){
		this.player = player;
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		player.mediaPlayer.release();
		// The field is nulled before stopPlayback so that method skips calling stop and release on
		// the already released player.
		player.mediaPlayer = null;
		player.stopPlayback();
	}
	
}
