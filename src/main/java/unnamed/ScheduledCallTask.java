package unnamed;

final class ScheduledCallTask implements Runnable {
    private FoodTask target;

    ScheduledCallTask(FoodTask target) {
        this.target = target;
    }

    /**
     * Calls the task's step when the scheduler fires this.
     */
    public final void run() {
        target.step();
    }
}
