package unnamed;

/**
 * 调用 target.step() 的 Runnable
 *
 */
final class DelayedCallTask implements Runnable {
   private AutoTaskBase target;

   DelayedCallTask(AutoTaskBase target) {
      this.target = target;
   }

   public final void run() {
      // Lets target.step() run wherever a Runnable is expected.
      target.step();
   }

}
