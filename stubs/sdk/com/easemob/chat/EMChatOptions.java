// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.EMChatOptions), which no registry
// serves: the chat settings the app makes; the number of messages loaded per conversation and
// the speaker choice are used, the rest are kept.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMChatOptions {

    private boolean acceptInvitationAlways = true;
    private boolean useRoster = true;
    private int numberOfMessagesLoaded = 20;
    private boolean notifyBySoundAndVibrate = true;
    private boolean noticeBySound = true;
    private boolean noticedByVibrate = true;
    private boolean useSpeaker = true;
    private boolean requireAck;
    private boolean requireDeliveryAck;
    private final List<String> groupsOfNotificationDisabled = new ArrayList<String>();
    private final List<String> usersOfNotificationDisabled = new ArrayList<String>();

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setUseRoster(boolean value) {
        useRoster = value;
    }

    public void setNumberOfMessagesLoaded(int value) {
        numberOfMessagesLoaded = value;
    }

    public int getNumberOfMessagesLoaded() {
        return numberOfMessagesLoaded;
    }

    public void setNotifyBySoundAndVibrate(boolean value) {
        notifyBySoundAndVibrate = value;
    }

    public void setNoticeBySound(boolean value) {
        noticeBySound = value;
    }

    public void setNoticedByVibrate(boolean value) {
        noticedByVibrate = value;
    }

    public void setUseSpeaker(boolean value) {
        useSpeaker = value;
    }

    public boolean getUseSpeaker() {
        return useSpeaker;
    }

    public void setRequireAck(boolean value) {
        requireAck = value;
    }

    public void setRequireDeliveryAck(boolean value) {
        requireDeliveryAck = value;
    }

    /** Ids of groups whose messages make no notification. */
    public List<String> getGroupsOfNotificationDisabled() {
        return groupsOfNotificationDisabled;
    }

    /** Names of users whose messages make no notification. */
    public List<String> getUsersOfNotificationDisabled() {
        return usersOfNotificationDisabled;
    }
}
