/*
 * Push-to-talk voice recording for the chat screen. Pressing starts recording and holds a wake
 * lock, dragging above the button switches to cancel mode, and lifting either discards the clip or
 * sends it. The wake lock and the recorder are shared fields on EMChatFragment, so every exit path
 * releases the lock if it is held.
 */
package com.cyvorio.wb.student.modules.message;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.util.AppFileUtils;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class VoiceRecordTouchListener implements View.OnTouchListener{
	final EMChatFragment fragment;
	VoiceRecordTouchListener(EMChatFragment fragment){
		this.fragment = fragment;
	}

	@SuppressLint({ "Wakelock", "ClickableViewAccessibility" })
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Recording needs external storage; returning false here skips the rest of the
			// gesture.
			if (!AppFileUtils.isExternalStorageAvailable()) {
				Toast.makeText(fragment.getActivity(), "发送语音需要sdcard支持！",
						Toast.LENGTH_SHORT).show();
				return false;
			}

			try {
			    v.setPressed(true);
			    // The wake lock is held for the length of the recording and released on up, on
			    // cancel, or on failure.
			    fragment.wakeLock.acquire();
				fragment.recordingLayout.setVisibility(View.VISIBLE);
				fragment.voiceButton.setText(fragment.getString(R.string.release_to_finish));
				fragment.voiceButton.setBackgroundColor(Color.TRANSPARENT);
				fragment.voiceRecorder.startRecording(null, fragment.recordCallback, BaseApp.getAppContext());
			} catch (Exception e) {
			    v.setPressed(false);
                if (fragment.wakeLock.isHeld())
                    fragment.wakeLock.release();
                if (fragment.voiceRecorder != null)
                    fragment.voiceRecorder.discardRecording();
                fragment.recordingLayout.setVisibility(View.INVISIBLE);
				Toast.makeText(fragment.getActivity(), R.string.recoding_fail, Toast.LENGTH_SHORT).show();
				return false;
			}

			// Returning true on down lets this listener receive the later move and up events.
			return true;
		case MotionEvent.ACTION_UP:
		    v.setPressed(false);
			fragment.recordingLayout.setVisibility(View.INVISIBLE);
	         if (fragment.wakeLock.isHeld())
                fragment.wakeLock.release();
	            // A negative Y means the finger was lifted above the button, which cancels the
	            // recording.
	            if(event.getY() < 0){
					// 放弃录音
					fragment.voiceRecorder.discardRecording();
	            } else {
	                // 录音完成，发送语音
	                try {
		                // A positive length is sent along with the file path and a file name built
		                // from the current user id, and the event is logged; -1011 gets its own
		                // toast, and any other value is treated as too short.
		                int length = fragment.voiceRecorder.stopRecoding();
		                if(length > 0){
		                	// send voice file
		                	fragment.sendVoice(fragment.voiceRecorder.getVoiceFilePath(), fragment.voiceRecorder.getVoiceFileName(CommonUtils.getCurrentUser().userId), Integer.toString(length), false);
		                	EventLogger.logEvent("b_message_speak", null);
		                } else if(length == -1011){
		        			Toast.makeText(fragment.getActivity(), "无录音权限", Toast.LENGTH_SHORT).show();
		        		}else{
		        			Toast.makeText(fragment.getActivity(), "录音时间太短", Toast.LENGTH_SHORT).show();
		        		}
	                } catch (Exception e) {
	                	// Any exception while stopping or sending shows a send-failure toast
	                	// instead of crashing.
	                	Toast.makeText(fragment.getActivity(), "发送失败，请检测服务器是否连接", Toast.LENGTH_SHORT).show();
	                }
	            }

			return true;
		case MotionEvent.ACTION_MOVE:
			// Updates the button hint and background as the finger crosses the button's top edge,
			// matching what lifting would do.
			if (event.getY() < 0) {
				fragment.voiceButton.setText(fragment.getString(R.string.release_to_cancel));
				fragment.voiceButton.setBackgroundResource(R.drawable.volume_bk);
			} else {
				fragment.voiceButton.setText(fragment.getString(R.string.release_to_finish));
				fragment.voiceButton.setBackgroundColor(Color.TRANSPARENT);
			}
			return true;
		default:
			// Any other action, such as a cancel, drops the recording and releases the wake lock,
			// as a failed start does.
			fragment.recordingLayout.setVisibility(View.INVISIBLE);
			if (fragment.wakeLock.isHeld())
				fragment.wakeLock.release();
			if (fragment.voiceRecorder != null)
				fragment.voiceRecorder.discardRecording();
			return false;
		}
	}

}
