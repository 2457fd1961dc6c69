package unnamed;

/**
 * Sends the treasure-map task's kill type once it has moved to the map's place.
 */
final class MoveRunner implements Runnable {
    private TreasureMapTask task;

    MoveRunner(TreasureMapTask task) {
        this.task = task;
    }

    public final void run() {
        // The kill type is read when this runs, not when it was scheduled.
        task.client.getConnection().sendText(TreasureMapTask.getKillType(task));
    }
}
