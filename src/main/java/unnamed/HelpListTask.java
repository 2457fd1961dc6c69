package unnamed;

import cn.mitabex.bot.Mitabex;

/**
 * Shows the 帮助 list: the login help and the credits.
 */
final class HelpListTask implements Runnable {

   HelpListTask() {
   }

   public final void run() {
      Mitabex game = Mitabex.getInstance();
      // Each run builds new item instances, then rebuilds the menu so it shows them.
      game.getMainScreen().setOnline();
      game.getConsole().setItemsWithTitle("帮助", new MenuItem[] {
            new LoginHelpAction("登录帮助"),
            new AboutAction("关于") });
      game.getMainScreen().rebuildMenu();
   }

}
