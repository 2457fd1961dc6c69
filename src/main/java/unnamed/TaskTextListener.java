/*
 * Callback that copies the text area's content into the task's taskText on each action, for use by
 * the next start.
 */
package unnamed;

final class TaskTextListener implements Callback {
    private PackageTask task;
    private final TextArea field;

    TaskTextListener(PackageTask task, TextArea field) {
        this.task = task;
        this.field = field;
    }

    public final void onSelect(final ActionEvent event) {
        task.taskText = field.getText();
    }
}
