package unnamed;

import cn.mitabex.bot.Util;

final class PrivateChatTarget extends Widget implements Runnable {
    private PrivateChatCommand host;
    private String partner;

    PrivateChatTarget(PrivateChatCommand host) {
        this.host = host;
    }

    /**
     * Null or blank text is ignored. Otherwise the text prompt for this partner opens 100 ms later.
     */
    protected final void onTextEntered(String text) {
        if (text == null || text.trim().length() <= 0) {
            return;
        }
        // The trimmed partner is kept for run. A second entry before run fires replaces it.
        partner = text.trim();
        Util.schedule(this, 100);
    }

    public final void run() {
        // The partner is passed twice to the speaker and is also used as the prompt's title.
        DisplayManager.getInstance().showTextInput(new PrivateChatSpeaker(host.reply, partner, partner), 512, 0, "", true, partner);
    }

    public final ScreenForm getWindow() {
        return host.owner;
    }
}
