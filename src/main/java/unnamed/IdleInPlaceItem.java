package unnamed;

/**
 * Menu action that sends the fixed "yuandiguaji 0" (idle in place) command, whatever the event.
 */
final class IdleInPlaceItem extends MenuItem {
    private final MainMenuScreen screen;

    IdleInPlaceItem(final MainMenuScreen screen, final String s) {
        super(s);
        this.screen = screen;
    }

    /**
     * The event is ignored; every selection sends the same command through the screen's chat.
     */
    public final void onSelect(final ActionEvent event) {
        MainMenuScreen.sendToChat(this.screen, "yuandiguaji 0");
    }
}
