package unnamed;

final class ExitCommand extends MenuItem {
    private MainMenuScreen owner;

    ExitCommand(MainMenuScreen owner1, String name) {
        super(name);
        owner = owner1;
    }

    /**
     * Asks 确定退出吗？ before the MIDlet ends.
     */
    public final void onSelect(final ActionEvent evt) {
        MainMenuScreen.getGame(owner).confirmExit();
    }
}
