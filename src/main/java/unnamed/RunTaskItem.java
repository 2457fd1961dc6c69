package unnamed;

/**
 * Menu action that starts the TaskEntry given at construction. The event is not inspected.
 */
class RunTaskItem extends BaseHandler {
    private final TaskEntry task;
    private final ComponentRenderer renderer;

    RunTaskItem(final ComponentRenderer renderer, final String s, final TaskEntry task) {
        super(s);
        this.renderer = renderer;
        this.task = task;
    }

    @Override
    public void onEvent(final Event event) {
        this.task.start();
    }
}
