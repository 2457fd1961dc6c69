/*
 * Menu entry that starts its AutoTaskBase when selected; the renderer passed in is only stored.
 */
package unnamed;

class RunTaskItem extends MenuItem {
    private final AutoTaskBase task;
    private final ComponentRenderer renderer;

    RunTaskItem(final ComponentRenderer renderer, final String s, final AutoTaskBase task) {
        super(s);
        this.renderer = renderer;
        this.task = task;
    }

    @Override
    public void onSelect(final ActionEvent event) {
        this.task.start();
    }
}
