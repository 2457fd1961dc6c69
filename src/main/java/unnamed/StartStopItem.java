package unnamed;

final class StartStopItem extends MenuItem {
  StartStopItem(String label) { super(label); }
  /**
   * Cancels the task manager's current work; the event is not read.
   */
  public final void onSelect(ActionEvent event) { TaskManager.getInstance().toggleRunning(); }
}
