package unnamed;

final class ConfigCommand extends MenuItem {
    private MainMenuScreen owner;

    ConfigCommand(MainMenuScreen owner1, String name) {
        super(name);
        owner = owner1;
    }

    /**
     * Opens the settings form.
     */
    public final void onSelect(final ActionEvent evt) {
        owner.showHelp();
    }
}
