package unnamed;

final class ConfigCommand extends MenuItem {
    private MainMenuScreen owner;

    ConfigCommand(MainMenuScreen owner, String name) {
        super(name);
        this.owner = owner;
    }

    /**
     * Opens the settings form.
     */
    public final void onSelect(final ActionEvent evt) {
        owner.showConfig();
    }
}
