package cn.mitabex.bot;

import unnamed.MenuItem;

/**
 * Run 100 ms after confirmExit; shows the exit prompt with cancel first and a confirm entry that
 * closes the connection.
 */
final class ExitPromptTask implements Runnable {
    final Mitabex game;

    ExitPromptTask(Mitabex game) {
        this.game = game;
    }

    public final void run() {
        Mitabex.sceneOf(game).setOnline();
        // Cancel is a plain MenuItem with no action set here; only the confirm entry closes the
        // connection.
        game.getConsole().setItemsWithTitle("确定退出吗？", new MenuItem[]{new MenuItem("取消"),
                new CloseConnectionAction(this, "确定")});
        Mitabex.sceneOf(game).rebuildMenu();
    }
}
