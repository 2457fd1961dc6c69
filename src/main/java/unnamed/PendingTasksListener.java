package unnamed;

final class PendingTasksListener implements Callback {
    private PackageTask task;
    private final TextArea field;

    PendingTasksListener(PackageTask task, TextArea field) {
        this.task = task;
        this.field = field;
    }

    /**
     * Copies the text on every action. step reads it, and build shows it again.
     */
    public final void onSelect(final ActionEvent event) {
        task.pendingTasks = field.getText();
    }
}
