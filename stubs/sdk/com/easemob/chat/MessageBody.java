// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.MessageBody), which no registry serves:
// the content of a chat message; one subclass per message type.
package com.easemob.chat;

public abstract class MessageBody {
}
