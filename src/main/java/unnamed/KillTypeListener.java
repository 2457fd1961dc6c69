package unnamed;

final class KillTypeListener implements ValueListener {
    private TreasureMapTask task;

    KillTypeListener(TreasureMapTask task) {
        this.task = task;
    }

    /**
     * 0 is 快速杀怪, 1 is 原地挂机.
     */
    public final void onValue(int value) {
        // Any other value leaves the kill type unchanged.
        if (value == 0) TreasureMapTask.setKillType(task, "kill");
        if (value == 1) TreasureMapTask.setKillType(task, "yuandiguaji 0");
    }
}
