package unnamed;

final class ExitCommand extends MenuItem {
    private MainMenuScreen owner;

    ExitCommand(MainMenuScreen owner, String name) {
        super(name);
        this.owner = owner;
    }

    /**
     * Asks 确定退出吗？ before the MIDlet ends.
     */
    public final void onSelect(final ActionEvent evt) {
        MainMenuScreen.getGame(owner).confirmExit();
    }
}
