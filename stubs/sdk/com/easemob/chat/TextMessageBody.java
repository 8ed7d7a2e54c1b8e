// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.TextMessageBody), which no registry
// serves: the text of a text message.
package com.easemob.chat;

public class TextMessageBody extends MessageBody {

    private final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /** txt:"the text" (rows that take the text apart read it in this form). */
    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
