/*
 * Menu entry that stops its AutoTaskBase each time it is selected.
 */
package unnamed;

class StopTaskItem extends MenuItem {
    private final AutoTaskBase controller;

    StopTaskItem(final AutoTaskBase controller, final String s) {
        super(s);
        this.controller = controller;
    }

    @Override
    public void onSelect(final ActionEvent event) {
        this.controller.stop();
    }
}
