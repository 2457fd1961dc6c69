package unnamed;

/**
 * Menu command that only forwards to TaskManager.togglePause; it keeps just its label.
 */
final class ResumePauseItem extends MenuItem {
  ResumePauseItem(String label) { super(label); }
  /**
   * Pauses a running task or resumes a paused one; the event is not read.
   */
  public final void onSelect(ActionEvent event) { TaskManager.getInstance().togglePause(); }
}
