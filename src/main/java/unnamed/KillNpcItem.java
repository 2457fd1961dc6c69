package unnamed;

/**
 * Menu action that sends the fixed "kill npc" command, whatever the event.
 */
class KillNpcItem extends BaseHandler {
    private final GameScreen screen;

    KillNpcItem(final GameScreen screen, final String s) {
        super(s);
        this.screen = screen;
    }

    @Override
    public void onEvent(final Event event) {
        GameScreen.sendCommand(this.screen, "kill npc");
    }
}
