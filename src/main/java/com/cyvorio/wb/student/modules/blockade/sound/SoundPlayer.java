package com.cyvorio.wb.student.modules.blockade.sound;

/**
 * 播放资源文件的能力
 * 
 */
public interface SoundPlayer {
	/**
	 * 播放传入的资源文件
	 * 
	 * @param sound
	 *            资源路径
	 * @param loop
	 *            是否为循环播放
	 */
	void play(String sound, boolean loop);
}
