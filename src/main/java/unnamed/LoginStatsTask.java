package unnamed;

import cn.mitabex.bot.Mitabex;

/**
 * Shows the login statistics in the console.
 */
final class LoginStatsTask implements Runnable {

   LoginStatsTask() {
   }

   public final void run() {
      // Shown in white. Before any login this is the fixed notice.
      Mitabex.getInstance().showColoredMessage(LoginStats.getReport(), 0xFFFFFF);
   }

}
