package unnamed;

import java.util.TimerTask;

/**
 * Ends the round again when neither a new round nor the map title came within 25 s of the last round.
 */
final class ShopTimeoutTask extends TimerTask {
    private final String actb;

    ShopTimeoutTask(ShopSession session, String actb) {
        this.actb = actb;
    }

    public final void run() {
        ShopSession.getConsole().getConnection().sendText(actb != null ? "eft " + actb : "eft");
    }
}
