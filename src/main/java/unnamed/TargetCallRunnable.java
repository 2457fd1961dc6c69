/*
 * Stores a ViewController with an old and a new index and, when run, passes all three to
 * ViewController.handle.
 */
package unnamed;

final class TargetCallRunnable implements Runnable
{
  private ViewController target;
  private final int oldIndex, newIndex;
  TargetCallRunnable(ViewController target, int oldIndex, int newIndex)
  {
    this.target = target;
    this.oldIndex = oldIndex;
    this.newIndex = newIndex;
  }

  public final void run()
  {
    ViewController.handle(target, oldIndex, newIndex);
  }
}
