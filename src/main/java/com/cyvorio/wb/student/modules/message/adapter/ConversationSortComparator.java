/*
 * Sorts TaskStatus items so that the one whose conversation holds the most recent last message
 * comes first. Each item's EMConversation is found by chatId through the outer
 * ConversationAdapter. Conversations that are missing or empty go after all conversations that
 * have a last message.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import com.easemob.chat.EMConversation;
import com.cyvorio.wb.student.base.db.model.TaskStatus;

import java.util.Comparator;

class ConversationSortComparator implements Comparator<TaskStatus> {
    final ConversationAdapter outer;

    ConversationSortComparator(ConversationAdapter theOuter) {
        outer = theOuter;
    }

    @Override
    public int compare(TaskStatus lhs, TaskStatus rhs) {
        return compareByLastMessage(lhs, rhs);
    }

    public int compareByLastMessage(TaskStatus p1, TaskStatus p2) {

        int comRes = 0;
        if (p1 == p2) {
            return comRes;
        }

        // Conversations are fetched through the outer adapter by chatId. Identical results,
        // including two nulls, compare as 0.
        EMConversation c1 = outer.findConversation(p1.chatId);
        EMConversation c2 = outer.findConversation(p2.chatId);
        if (c1 == c2) {
            return comRes;
        }

        // A missing last message on the left gives 1 and on the right gives -1, which pushes such
        // items toward the end. When both are missing the result is 0.
        if (c1 == null || c1.getLastMessage() == null) {
            comRes = (c2 == null || c2.getLastMessage() == null) ? 0 : 1;
        } else {
            if (c2 == null || c2.getLastMessage() == null)
                comRes = -1;
            else {
                // The times are compared in reversed order, so later messages come first: times
                // 200 for c1 and 100 for c2 give Long.compare(100, 200) = -1, which puts p1 first.
                comRes = Long.compare(c2.getLastMessage().getMsgTime(),
                        c1.getLastMessage().getMsgTime());
            }
        }
        return comRes;
    }
}
