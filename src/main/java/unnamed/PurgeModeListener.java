package unnamed;

final class PurgeModeListener implements ValueListener {
    private PurgeTaskPlugin plugin;

    PurgeModeListener(PurgeTaskPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * 0 is 快速杀怪, 1 is 原地挂机.
     */
    public final void onValue(int value) {
        // Any value other than 0 or 1 leaves the current mode unchanged.
        if (value == 0) PurgeTaskPlugin.setMode(plugin, "kill");
        if (value == 1) PurgeTaskPlugin.setMode(plugin, "yuandiguaji 0");
    }
}
