package unnamed;

final class CommandInputItem extends MenuItem {
    private MainMenuScreen owner;

    CommandInputItem(MainMenuScreen owner, String name) {
        super(name);
        this.owner = owner;
    }

    /**
     * Asks for a raw command line.
     */
    public final void onSelect(final ActionEvent evt) {
        owner.promptCommand();
    }
}
