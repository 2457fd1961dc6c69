package unnamed;

final class TaskTextListener implements Callback {
    private PackageTask task;
    private final CommandSender field;

    TaskTextListener(PackageTask task, CommandSender field) {
        this.task = task;
        this.field = field;
    }

    /**
     * Copies the text on every action. start reads it.
     */
    public final void onSelect(final ActionEvent event) {
        task.taskText = field.getText();
    }
}
