package cn.mitabex.bot;

import unnamed.ActionEvent;
import unnamed.MenuItem;

/**
 * 退出菜单项，断开连接并退出
 */
final class QuitItem extends MenuItem {
    private Mitabex game;

    QuitItem(Mitabex g, String label) {
        super(label);
        game = g;
    }

    public final void onSelect(ActionEvent e) {
        // loginState is set to -1 before sending; the text carries a newline between "quit" and
        // "d".
        Mitabex.loginState = -1;
        Mitabex.connectionOf(game).sendText("quit\nd");
    }
}
