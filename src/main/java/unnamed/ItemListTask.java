package unnamed;

import cn.mitabex.bot.Mitabex;

/**
 * Shows the login statistics in the console.
 */
final class ItemListTask implements Runnable {

   ItemListTask() {
   }

   public final void run() {
      Mitabex.getInstance().showColoredMessage(LoginStats.getReport(), 0xFFFFFF);
   }

}
