package com.cyvorio.wb.student.modules.message;

import com.easemob.chat.EMCallStateChangeListener;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;

/**
 * A voice call with "username": the video call screen, with the call placed as a voice call.
 */
public class VoiceCallActivity extends VideoCallActivity {

    @Override
    String getIncomingText() {
        return username + " 邀请您进行语音通话";
    }

    @Override
    String createSession() {
        try {
            EMChatManager.getInstance().makeVoiceCall(username);
            return username;
        } catch (EaseMobException e) {
            runOnUiThread(new CallDisconnectedTask(callStateListener,
                    EMCallStateChangeListener.CallError.ERROR_TRANSPORT));
            return null;
        }
    }
}
