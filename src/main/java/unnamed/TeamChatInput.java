package unnamed;

/**
 * The team-chat prompt of TeamChatAction: the typed text is sent after "7 62".
 */
final class TeamChatInput extends Widget {
    private TeamChatAction owner;

    TeamChatInput(TeamChatAction owner) {
        this.owner = owner;
    }

    protected final void onTextEntered(String message) {
        // Null, empty or whitespace-only text sends nothing. Otherwise the text, untrimmed,
        // follows "7 62" with no separator.
        if (message != null && message.trim().length() > 0) {
            MainMenuScreen.sendToChat(owner.session, new StringBuffer("7 62").append(message).toString());
        }
    }

    public final ScreenForm getWindow() {
        return owner.session;
    }
}
