package unnamed;

/**
 * Menu action that stops the controller given at construction.
 */
class StopTaskItem extends BaseHandler {
    private final TaskController controller;

    StopTaskItem(final TaskController controller, final String s) {
        super(s);
        this.controller = controller;
    }

    @Override
    public void onEvent(final Event event) {
        this.controller.stop();
    }
}
