package unnamed;

final class CloseMenuItem extends MenuItem {
    private MainMenuScreen owner;

    CloseMenuItem(MainMenuScreen owner, String name) {
        super(name);
        this.owner = owner;
    }

    /**
     * Hides the current session. The release of a key already forwarded to the session (which
     * ran the chosen entry) only clears the pending flag, as in ResumeAction, so a list that the
     * entry's answer opened meanwhile stays open.
     */
    public final void onSelect(final ActionEvent evt) {
        if (MainMenuScreen.isCommandSent(owner)) {
            MainMenuScreen.clearCommandSent(owner);
            return;
        }
        MainMenuScreen.getSession(owner).hide();
    }
}
