/*
 * Orders TaskStatus items so that the conversation with the newest last message comes first. It
 * looks up each item's EMConversation through the outer ConversationAdapter. Items whose
 * conversation is missing or has no last message sort after all items that have one.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import com.easemob.chat.EMConversation;
import com.cyvorio.wb.student.base.db.model.TaskStatus;

import java.util.Comparator;

class ConversationRecencyComparator implements Comparator<TaskStatus> {
    final ConversationAdapter outer;

    ConversationRecencyComparator(ConversationAdapter theOuter) {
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

        // Conversations are looked up through the outer adapter by chatId. The same object for
        // both, including both null, compares equal.
        EMConversation c1 = outer.findConversation(p1.chatId);
        EMConversation c2 = outer.findConversation(p2.chatId);
        if (c1 == c2) {
            return comRes;
        }

        // A side with no conversation or no last message returns 1 when only the left side lacks
        // one, -1 when only the right side lacks one, and 0 when both lack one.
        if (c1 == null || c1.getLastMessage() == null) {
            comRes = (c2 == null || c2.getLastMessage() == null) ? 0 : 1;
        } else {
            if (c2 == null || c2.getLastMessage() == null)
                comRes = -1;
            else {
                // The arguments are reversed to get newest first: with c1 at 5000 and c2 at 9000,
                // Long.compare(9000, 5000) is 1, so p1 sorts after p2.
                comRes = Long.compare(c2.getLastMessage().getMsgTime(),
                        c1.getLastMessage().getMsgTime());
            }
        }
        return comRes;
    }
}
