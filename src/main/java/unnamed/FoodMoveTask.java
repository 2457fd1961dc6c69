package unnamed;

/**
 * Sends the food task's kill mode once it has moved to the place.
 */
final class FoodMoveTask implements Runnable {
    private FoodTask task;

    FoodMoveTask(FoodTask task) {
        this.task = task;
    }

    /**
     * Runs once per scheduling. sendText adds the newline and queues the line.
     */
    public final void run() {
        task.client.getConnection().sendText(FoodTask.getKillMode(task));
    }
}
