package cn.mitabex.bot;

import unnamed.ScreenForm;
import unnamed.Widget;

/**
 * Input widget that sends the entered text after a fixed command prefix.
 */
final class MessageRelay extends Widget {
    private final String prefix;
    private Mitabex game;

    MessageRelay(Mitabex game, String prefix) {
        this.game = game;
        this.prefix = prefix;
    }

    /**
     * Text is dropped when no session exists yet.
     */
    protected final void onTextEntered(String text) {
        if (Mitabex.connectionOf(game) != null) {
            Mitabex.connectionOf(game).sendText(new StringBuffer().append(prefix).append(text)
                    .toString());
        }
    }

    public final ScreenForm getWindow() {
        return Mitabex.sceneOf(game);
    }
}
