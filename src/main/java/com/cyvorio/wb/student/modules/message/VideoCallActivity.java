/*
 * Runs one call from either side and writes its outcome into the chat history. onCreate registers
 * a CallStateListener with the SDK, then either waits for answer or refuse taps or starts a
 * VideoCallInitTask thread; createSession() and getIncomingText() are the two steps
 * VoiceCallActivity overrides to reuse this flow for voice calls. callingState holds the outcome:
 * the button handlers change it, and the listener, which is given this activity, can reach it too.
 * saveCallRecord() turns it into one text message, and onDestroy unregisters the listener and, if
 * no record was written yet, ends the call and writes one.
 */
package com.cyvorio.wb.student.modules.message;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.easemob.chat.EMCallStateChangeListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.base.BaseActivity;

/**
 * A video call with "username": started here ("isComingCall" false) or answered here. The call
 * state shows as text; when the call ends, a call record goes into the conversation with that
 * user and the screen closes.
 */
public class VideoCallActivity extends BaseActivity implements View.OnClickListener, Runnable {

    TextView statusView;
    /**
     * The user the call was placed to, once the call was started; null while none is.
     */
    String callSession;
    String username;
    boolean isComingCall;
    /**
     * Starts as CANCED, so a call that ends before any state change is recorded with the default
     * cancelled text.
     */
    ReplyState callingState = ReplyState.CANCED;
    Chronometer chronometer;
    View answerButton;
    View refuseButton;
    View hangupButton;

    CallStateListener callStateListener;
    /**
     * Set by the first saveCallRecord(); keeps the record from being written twice, e.g. when hang
     * up writes it and onDestroy runs afterwards.
     */
    private boolean recordSaved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        username = getIntent().getStringExtra("username");
        isComingCall = getIntent().getBooleanExtra("isComingCall", false);
        statusView = (TextView) findViewById(R.id.tv_call_state);
        chronometer = (Chronometer) findViewById(R.id.chronometer);
        answerButton = findViewById(R.id.btn_answer_call);
        refuseButton = findViewById(R.id.btn_refuse_call);
        hangupButton = findViewById(R.id.btn_hangup_call);
        ((TextView) findViewById(R.id.tv_nick)).setText(username);
        answerButton.setOnClickListener(this);
        refuseButton.setOnClickListener(this);
        hangupButton.setOnClickListener(this);

        callStateListener = new CallStateListener(this);
        // Registered before the call is placed or answered, and removed only in onDestroy.
        EMChatManager.getInstance().addVoiceCallStateChangeListener(callStateListener);
        if (isComingCall) {
            statusView.setText(getIncomingText());
            hangupButton.setVisibility(View.GONE);
        } else {
            statusView.setText(R.string.Are_connected_to_each_other);
            answerButton.setVisibility(View.GONE);
            refuseButton.setVisibility(View.GONE);
            // The call is placed on a worker thread, not on the UI thread.
            new Thread(new VideoCallInitTask(this)).start();
        }
    }

    String getIncomingText() {
        return username + " 邀请您进行视频通话";
    }

    /**
     * Places the call; on failure the screen shows why and closes.
     */
    String createSession() {
        try {
            EMChatManager.getInstance().makeVideoCall(username);
            return username;
        } catch (EaseMobException e) {
            // ERROR_TRANSPORT is passed as the reason, and the task is posted with runOnUiThread
            // since the caller may be a worker thread.
            runOnUiThread(new CallDisconnectedTask(callStateListener, EMCallStateChangeListener.CallError.ERROR_TRANSPORT));
            return null;
        }
    }

    /**
     * The call is up: the timer runs and only hang up is offered.
     */
    void onCallAccepted() {
        callingState = ReplyState.NORMAL;
        statusView.setText(R.string.In_the_call);
        chronometer.setVisibility(View.VISIBLE);
        // The base is set to now, so the timer, and the duration text that saveCallRecord() later
        // reads from it, count from the moment the call was accepted.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        answerButton.setVisibility(View.GONE);
        refuseButton.setVisibility(View.GONE);
        hangupButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_answer_call) {
            // Disabled first, so a second tap cannot answer again while answerCall() runs.
            answerButton.setEnabled(false);
            try {
                EMChatManager.getInstance().answerCall();
                onCallAccepted();
            } catch (EaseMobException e) {
                // An answer that fails is recorded as OFFLINE and the screen closes.
                callingState = ReplyState.OFFLINE;
                saveCallRecord();
                finish();
            }
        } else if (id == R.id.btn_refuse_call) {
            // The refusal is recorded even when rejectCall() throws; the error is only printed.
            callingState = ReplyState.REFUESD;
            try {
                EMChatManager.getInstance().rejectCall();
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
            saveCallRecord();
            finish();
        } else if (id == R.id.btn_hangup_call) {
            // Stopped before the record is saved, so the duration text no longer changes.
            chronometer.stop();
            EMChatManager.getInstance().endCall();
            saveCallRecord();
            finish();
        }
    }

    /**
     * Puts a record of the call into the conversation with the other user, once: its text tells
     * how the call went (its length when it was talked).
     */
    void saveCallRecord() {
        // A null username leaves no conversation to write to.
        if (recordSaved || username == null) {
            return;
        }
        recordSaved = true;
        String text;
        switch (callingState) {
            case NORMAL:
                // Example: after one minute five seconds the chronometer shows "01:05", which is
                // appended to the call_duration text.
                text = getString(R.string.call_duration) + chronometer.getText();
                break;
            case REFUESD:
                text = getString(R.string.Refused);
                break;
            case BEREFUESD:
                text = getString(R.string.The_other_party_has_refused_to);
                break;
            case OFFLINE:
                text = getString(R.string.The_other_is_not_online);
                break;
            case BUSY:
                text = getString(R.string.The_other_is_on_the_phone);
                break;
            case NORESPONSE:
                text = getString(R.string.The_other_party_did_not_answer);
                break;
            case UNANSWERED:
                text = getString(R.string.did_not_answer);
                break;
            default:
                text = getString(R.string.Has_been_cancelled);
                break;
        }
        EMMessage message;
        // An incoming call is stored as a message received from the caller, an outgoing one as a
        // message sent to the callee, so the record sits on the matching side of the chat.
        if (isComingCall) {
            message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            message.setFrom(username);
        } else {
            message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            message.setReceipt(username);
        }
        message.addBody(new TextMessageBody(text));
        // The is_voice_call attribute is set to true for video and voice calls alike.
        message.setAttribute("is_voice_call", true);
        // Stored as read and with SUCCESS status, so it neither counts as unread nor appears to be
        // still sending.
        message.setUnread(false);
        message.status = EMMessage.Status.SUCCESS;
        EMChatManager.getInstance().getConversation(username).addMessage(message);
    }

    /**
     * Closes the screen (posted a moment after the call ended, so the reason can be read).
     */
    @Override
    public void run() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The call is ended with the buttons.
    }

    @Override
    protected void onDestroy() {
        // The listener is removed first, so no state callback reaches the activity while it is
        // torn down.
        EMChatManager.getInstance().removeCallStateChangeListener(callStateListener);
        // Any exit that has not written a record yet, such as the system destroying the activity,
        // ends the call here and writes one with the current callingState.
        if (!recordSaved) {
            EMChatManager.getInstance().endCall();
            saveCallRecord();
        }
        super.onDestroy();
    }
}
