/*
 * Receives text notices with a title, such as group removal or deletion messages.
 */
package com.cyvorio.wb.student.modules.message.service.chat;

public interface NoticeListener {
    void onNotice(String name, String msg);
}
