/*
 * Plays asset sounds through two MediaPlayer instances, one for looping music and one for short
 * effects, each started from a new AssetPlayThread. play skips a looping request for the same
 * asset as the last loop, records new loop names, and starts a thread only when sound is on. The
 * thread then calls playAsset, which locks the chosen player while it restarts it.
 */
package com.cyvorio.wb.student.modules.blockade.sound;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.cyvorio.wb.student.base.util.AppPreferences;

/**
 * 音效的播放者, 提供播放资源文件的能力
 * 
 */
public class SoundEffectPlayer implements SoundPlayer {
	private boolean soundOn = true;
	/** 音乐播放器 */
	MediaPlayer musicPlayer;
	/** 音效播放器 */
	MediaPlayer effectPlayer;
	/** 是否已经开始循环播放音乐了 */
	boolean musicStarted = false;

	/** 最后播放的音频资源 */
	private String lastSound = "";

	public SoundEffectPlayer() {
		initPlayers();
	}

	final void playAsset(MediaPlayer player, AssetFileDescriptor pfd, boolean loop) {
		// Locking on the player serializes threads that target the same player, so one thread's
		// stop, reset and prepare cannot interleave with another's.
		synchronized (player) {
		try {
			player.stop();
			player.reset();
			player.setDataSource(pfd.getFileDescriptor(), pfd.getStartOffset(), pfd.getLength());
			player.prepare();
			player.start();
			if (loop) {
				player.setOnCompletionListener(new LoopCompletionListener(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
	}

	/**
	 * 开启一个播放音频的线程
	 * 
	 * @param sound
	 *            音频名称
	 * @param loop
	 *            是否“循环播放”
	 */
	private void startPlayThread(String sound, boolean loop) {
		AssetPlayThread thread = new AssetPlayThread(this, sound, loop);
		thread.start();
	}

	public void initPlayers() {
		musicPlayer = new MediaPlayer();
		effectPlayer = new MediaPlayer();
		// The sound setting is read only here, so a changed preference takes effect only after
		// initPlayers runs again.
		soundOn = AppPreferences.getBoolean("isSoundOn", true);
	}

	@Override
	public void play(String sound, boolean isLoop) {
		// For example, calling play("music.mp3", true) twice starts the music once, and the second
		// call returns here. Effects with isLoop false are never filtered this way.
		if (isLoop && (!TextUtils.isEmpty(sound)) && (sound.equals(lastSound))) {
			return;
		}
		if (isLoop) {
			// The loop name is recorded even when sound is off, so a later identical loop request
			// is still skipped.
			lastSound = sound;
		}
		if (soundOn) {
			startPlayThread(sound, isLoop);
		}
	}

}
