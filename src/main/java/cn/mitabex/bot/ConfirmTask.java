package cn.mitabex.bot;

import unnamed.MenuItem;

/**
 * 确认任务，显示确认对话框
 */
final class ConfirmTask implements Runnable {
    final Mitabex game;

    ConfirmTask(Mitabex g) {
        game = g;
    }

    /**
     * The console items are replaced first and the scene menu is rebuilt last so it shows them.
     */
    public final void run() {
        Mitabex.sceneOf(game).setOnline();
        game.getConsole().setItemsWithTitle(Mitabex.helpTextOf(game), new MenuItem[]{new PlatformRequestAction(this, "确定"), new ExitAction(this, "取消")});
        Mitabex.sceneOf(game).rebuildMenu();
    }
}
