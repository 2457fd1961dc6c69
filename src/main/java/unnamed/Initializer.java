package unnamed;

/**
 * Registers the tasks with TaskManager, in the order of BotConfig's task names: loading a task
 * class creates its instance, and the task base constructor registers it.
 */
public final class Initializer {
    private static final String[] TASK_CLASSES = {"unnamed.PurgeTaskPlugin", "unnamed.FoodTask",
            "unnamed.TreasureMapTask", "unnamed.QuestBot", "unnamed.TreasureDigTask"};

    public static void init() {
        for (int i = 0; i < TASK_CLASSES.length; i++) {
            try {
                // Class.forName runs the static initializer. A missing class is printed and
                // skipped, so the later ones still register.
                Class.forName(TASK_CLASSES[i]);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Constructed directly, after the loaded tasks, so they register last.
        new AutoChatTask();
        new PackageTask();
    }
}
