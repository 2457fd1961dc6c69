package unnamed;

/**
 * Menu command that only forwards to TaskManager.toggleRunning; it keeps just its label.
 */
final class StartStopItem extends MenuItem {
  StartStopItem(String label) { super(label); }
  /**
   * Starts or stops the task manager's current task; the event is not read.
   */
  public final void onSelect(ActionEvent event) { TaskManager.getInstance().toggleRunning(); }
}
