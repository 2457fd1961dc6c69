package unnamed;

/**
 * 调用 target.kill() 的 Runnable
 *
 */
final class DelayedCallTask implements Runnable {
   private AutoTaskBase target;

   DelayedCallTask(AutoTaskBase target) {
      this.target = target;
   }

   public final void run() {
      // Lets target.kill() run wherever a Runnable is expected.
      target.kill();
   }

}
