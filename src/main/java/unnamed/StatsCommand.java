package unnamed;

final class StatsCommand extends MenuItem {
    private MainMenuScreen owner;

    StatsCommand(MainMenuScreen owner1, String name) {
        super(name);
        owner = owner1;
    }

    /**
     * The login statistics are listed 100 ms later.
     */
    public final void onSelect(final ActionEvent evt) {
        owner.ensureItemList();
    }
}
