package unnamed;

import java.util.TimerTask;

/**
 * Ends the round again when neither a new round nor the map title came within 25 s of the last round.
 */
final class ShopTimeoutTask extends TimerTask {
    /**
     * The session passed in is not kept; only the argument is.
     */
    private final String argument;

    ShopTimeoutTask(ShopSession session, String argument) {
        this.argument = argument;
    }

    public final void run() {
        // A null argument sends a bare "eft"; otherwise "eft " plus the argument is sent.
        ShopSession.getConsole().getConnection().sendText(argument != null ? "eft " + argument : "eft");
    }
}
