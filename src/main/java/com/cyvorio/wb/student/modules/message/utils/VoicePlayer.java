/*
 * Plays one chat voice message when its bubble is clicked, while static fields track which message
 * is playing across all players. onClick stops any current playback through currentPlayer, then
 * plays the local file of a sent or downloaded message, or shows a toast and, for a failed
 * download, starts VoiceFetchTask. play routes the audio, starts the sound and icon animation, and
 * for received messages sends a read ack and marks the message listened. Playback ends through
 * stopPlayback or VoicePlayCompletionListener, and both clear the shared state and refresh the
 * adapter.
 */
package com.cyvorio.wb.student.modules.message.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Status;
import com.easemob.chat.VoiceMessageBody;
import com.cyvorio.wb.student.R;

import java.io.File;

/**
 * 语音播放工具 
 */
public class VoicePlayer implements View.OnClickListener{
	
	/**
	 * Shared by every VoicePlayer; onClick compares playingMsgId with its own message id to decide
	 * whether a click turns playback off or switches clips.
	 */
	public static String playingMsgId = null;
	public static boolean isPlaying = false;
	public static VoicePlayer currentPlayer = null;
	
	EMMessage message;
	VoiceMessageBody voiceBody;
	private ChatType chatType;
	ImageView unreadView;
	BaseAdapter adapter;
	ImageView voiceIcon;
	Context context;
	private AnimationDrawable animDrawable = null;
	
	/**
	 * A new instance is made on each play call; it is released on completion, on stop or after a
	 * failed prepare.
	 */
	MediaPlayer mediaPlayer = null;

	public VoicePlayer(EMMessage msg, ImageView voiceIcon, ImageView unreadView, BaseAdapter adapter,
			Context context, String userId) {
		message = msg;
		voiceBody = (VoiceMessageBody) msg.getBody();
		
		this.unreadView = unreadView;
		this.adapter = adapter;
		this.voiceIcon = voiceIcon;
		this.context = context;
		this.chatType = msg.getChatType();
	}
	
	 private void startAnimation() {
        if (message.direct == Direct.RECEIVE) {
            voiceIcon.setImageResource(R.anim.voice_from_icon);
        } else {
            voiceIcon.setImageResource(R.anim.voice_to_icon);
        }
        animDrawable = (AnimationDrawable) voiceIcon.getDrawable();
        animDrawable.start();
    }

	/**
	 * Restores the idle icon for the message's direction, stops and releases any live MediaPlayer,
	 * clears the shared playing state and redraws the list.
	 */
	public void stopPlayback() {
		animDrawable.stop();
		if (message.direct == Direct.RECEIVE) {
			voiceIcon.setImageResource(R.drawable.chatfrom_voice_playing);
		} else {
			voiceIcon.setImageResource(R.drawable.chatto_voice_playing);
		}
		if(mediaPlayer != null){
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		isPlaying = false;
		playingMsgId = null;
		adapter.notifyDataSetChanged();
	}

	public void play(String path){
		// If the file is missing, nothing plays and no state changes.
		if(new File(path).exists()){
			playingMsgId = message.getMsgId();

			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			
			mediaPlayer = new MediaPlayer();
			// With the speaker option on, sound goes through the ring stream with speakerphone on;
			// otherwise in-call mode and the voice-call stream send it to the earpiece.
			if (EMChatManager.getInstance().getChatOptions().getUseSpeaker()) {
			    audioManager.setMode(AudioManager.MODE_NORMAL);
			    audioManager.setSpeakerphoneOn(true);
			    mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
			} else {
				audioManager.setSpeakerphoneOn(false);
			    audioManager.setMode(AudioManager.MODE_IN_CALL);
			    mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
			}
			
			try {
				mediaPlayer.setDataSource(path);
				mediaPlayer.prepare();
				// The listener and the playing flags are set only after prepare succeeds, so a bad
				// file reaches the catch before anything is marked as playing.
				mediaPlayer.setOnCompletionListener(new VoicePlayCompletionListener(this));
				isPlaying = true;
				currentPlayer = VoicePlayer.this;
				mediaPlayer.start();
				startAnimation();
				
				//如果是接收到的消息
	            if (message.direct == Direct.RECEIVE) {
	                try {
	                    // isAcked is set before the network call and reset in the catch, so a
	                    // failed ack is tried again on the next play; group chats get the flag but
	                    // no ack.
	                    if (!message.isAcked) {
	                        message.isAcked = true;
	                        // 告知对方已读这条消息
	                        if (chatType != ChatType.GroupChat)
	                            EMChatManager.getInstance().ackMessageRead(
	                                    message.getFrom(), message.getMsgId());
	                    }
	                } catch (Exception e) {
	                    message.isAcked = false;
	                }
	                // Marking as listened runs only while the unread badge is visible, so it
	                // happens once and hides the badge.
	                if (!message.isListened() && unreadView != null && unreadView.getVisibility() == View.VISIBLE) {
	                    // 隐藏自己未播放这条语音消息的标志
	                    unreadView.setVisibility(View.INVISIBLE);
	                    EMChatManager.getInstance().setMessageListened(message);
	                }
	            }
			} catch (Exception e) {
				// 播放失败时释放播放器并清除播放状态
				mediaPlayer.release();
				mediaPlayer = null;
				isPlaying = false;
				playingMsgId = null;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if(isPlaying){
			// Clicking the message that is playing stops it and returns, so the click acts as a
			// toggle; clicking another message first stops the other player's clip.
			if(playingMsgId != null && playingMsgId.equals(message.getMsgId())){//如果点击和正在播放是同一条消息
				currentPlayer.stopPlayback();
				return;
			}else{
				currentPlayer.stopPlayback();
			}
		}
		// Sent messages play their local recording directly; received ones depend on the download
		// status.
		if (message.direct == Direct.SEND) {
			play(voiceBody.getLocalUrl());
		}else{
			if(message.status == Status.SUCCESS){
				File file = new File(voiceBody.getLocalUrl());
		        if (file.exists() && file.isFile())
		        	play(voiceBody.getLocalUrl());
		        else
		    		System.err.println("file not exist");
			}else if(message.status == Status.INPROGRESS){
				Toast.makeText(context, "正在下载语音，稍后点击", Toast.LENGTH_SHORT).show();
			}else if(message.status == Status.FAIL){
				Toast.makeText(context, "正在下载语音，稍后点击", Toast.LENGTH_SHORT).show();
				// In-progress and failed downloads show the same waiting toast; only a failure
				// starts a new fetch, whose completion refreshes the adapter.
				new VoiceFetchTask(this).execute();
			}
		}
	}
	
	
}
