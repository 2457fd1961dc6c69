/*
 * Menu entry that, on selection, sends a fixed command text through MainMenuScreen.sendToChat for
 * its screen.
 */
package unnamed;

class KillNpcItem extends MenuItem {
    private final MainMenuScreen screen;

    KillNpcItem(final MainMenuScreen screen, final String s) {
        super(s);
        this.screen = screen;
    }

    @Override
    public void onSelect(final ActionEvent event) {
        MainMenuScreen.sendToChat(this.screen, "kill npc");
    }
}
