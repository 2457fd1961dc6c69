package unnamed;

/**
 * Holds a target and two ints so that ViewController.handle can run later as a Runnable.
 */
final class TargetCallRunnable implements Runnable
{
  private ViewController target;
  private final int argA, argB;
  TargetCallRunnable(ViewController target, int argA, int argB)
  {
    this.target = target;
    this.argA = argA;
    this.argB = argB;
  }

  public final void run()
  {
    ViewController.handle(target, argA, argB);
  }
}
