/*
 * Holds a sender name and message text; toString renders them as the name in angle brackets
 * followed by the text.
 */
package unnamed;

public final class ChatMessage {
    public String message = null;
    public String name = null;

    public ChatMessage(String theName, String theMessage) {
        name = theName;
        message = theMessage;
    }

    /**
     * 聊天消息
     */
    public final String toString() {
        return new StringBuffer("<").append(name).append(">").append(message).
                toString();
    }
}
