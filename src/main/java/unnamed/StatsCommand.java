package unnamed;

final class StatsCommand extends MenuItem {
    private MainMenuScreen owner;

    StatsCommand(MainMenuScreen owner, String name) {
        super(name);
        this.owner = owner;
    }

    /**
     * The login statistics are listed 100 ms later.
     */
    public final void onSelect(final ActionEvent evt) {
        // The event is not read; all the work is left to ensureItemList.
        owner.ensureItemList();
    }
}
