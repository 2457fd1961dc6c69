package unnamed;

final class DifficultyListener implements ValueListener {
    private FoodTask task;

    DifficultyListener(FoodTask task, ComboBox badge) {
        this.task = task;
    }

    /**
     * The reply to the 请选择挑战难度 menu: the chosen entry's 1-based position, then " 0".
     */
    public final void onValue(int value) {
        FoodTask.setPendingCommand(task, (value + 1) + " 0");
    }
}
