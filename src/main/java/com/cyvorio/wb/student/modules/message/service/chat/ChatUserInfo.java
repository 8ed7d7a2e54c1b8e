/*
 * Holds the display name and photo of a chat user.
 */
package com.cyvorio.wb.student.modules.message.service.chat;

public class ChatUserInfo {
    public String userName;
    public String userPhoto;
}
