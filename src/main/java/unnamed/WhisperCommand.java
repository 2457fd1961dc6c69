package unnamed;

import cn.mitabex.bot.Mitabex;

/**
 * Menu entry that turns on Mitabex.autoFight and, while logged in, sends "cache xy_flist" over the
 * game connection.
 */
final class WhisperCommand extends MenuItem {
    private MainMenuScreen owner;

    WhisperCommand(MainMenuScreen owner, String name) {
        super(name);
        this.owner = owner;
    }

    public final void onSelect(final ActionEvent evt) {
        Mitabex.autoFight = true;
        // autoFight is set even when logged out. The command is sent only while loginState is 1.
        if (Mitabex.loginState == 1) {
            MainMenuScreen.getGame(owner).getConnection().sendText("cache xy_flist");
        }
    }
}
