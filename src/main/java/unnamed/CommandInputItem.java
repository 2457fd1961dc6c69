package unnamed;

final class CommandInputItem extends MenuItem {
    private MainMenuScreen owner;

    CommandInputItem(MainMenuScreen owner1, String name) {
        super(name);
        owner = owner1;
    }

    /**
     * Asks for a raw command line.
     */
    public final void onSelect(final ActionEvent evt) {
        owner.promptCommand();
    }
}
