/*
 * Timer task that runs the bot's scheduled step only while it is neither stopped nor paused, and
 * reschedules the bot on every tick regardless.
 */
package unnamed;

import java.util.TimerTask;

/**
 * 定时驱动自动任务的计时器
 *
 */
final class BotTickTask extends TimerTask {
   private AutoTaskBase bot;

   BotTickTask(AutoTaskBase task) {
      bot = task;
   }

   public final void run() {
      if (!bot.stopped && !bot.paused) {
         AutoTaskBase.runIfScheduled(bot);
      }

      AutoTaskBase.scheduleNext(bot);
   }

}
