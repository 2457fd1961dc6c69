/*
 * Widget that turns entered text into a private message. Null or blank input is ignored. Otherwise
 * it sends an "im <recipient> say <text>" command to chat and shows a status line that names the
 * target and repeats the text.
 */
package unnamed;

public final class PrivateChatSpeaker extends Widget {
    private PrivateChatReply host;

    private final String recipient;
    private final String targetName;

    PrivateChatSpeaker(PrivateChatReply host, String recipient, String roleName) {
        this.host = host;

        this.recipient = recipient;
        this.targetName = roleName;
    }

    protected final void onTextEntered(String text) {
        if (text == null || text.trim().length() <= 0) {
            return;
        }

        MainMenuScreen.sendToChat(host.owner, new StringBuffer("im ").append(recipient).append(" say ").append(text).toString());

        MainMenuScreen.getGame(host.owner).showStatus(new StringBuffer("【私】你对").append(targetName).append("说：").append(text).toString());
    }

    public final ScreenForm getWindow() {
        return host.owner;
    }
}
