package unnamed;

final class CloseMenuItem extends MenuItem {
    private MainMenuScreen owner;

    CloseMenuItem(MainMenuScreen owner1, String name) {
        super(name);
        owner = owner1;
    }

    /**
     * Hides the current session.
     */
    public final void onSelect(final ActionEvent evt) {
        MainMenuScreen.getSession(owner).hide();
    }
}
