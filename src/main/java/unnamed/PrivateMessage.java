package unnamed;

import java.util.Calendar;

/**
 * An offline or private message; the most recently created one is the instance the private reply
 * answers.
 */
public final class PrivateMessage {
    private static PrivateMessage instance = new PrivateMessage();
    private String sender = null;
    private String content = null;
    private String time = null;
    private Calendar receivedTime = null;

    public PrivateMessage() {
        // Every new message replaces the shared instance, so getInstance returns the one created
        // last.
        instance = this;
    }

    public static PrivateMessage getInstance() {
        return instance;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setReceivedTime(Calendar receivedTime) {
        this.receivedTime = receivedTime;
    }

    public String getSender() {
        return sender;
    }

    /**
     * The player a reply goes to: the sender; null before any message.
     */
    public String getTarget() {
        return sender;
    }

    public String toString() {
        // Fields that were never set print as "null".
        return sender + "：" + content + " (" + time + ")";
    }
}
