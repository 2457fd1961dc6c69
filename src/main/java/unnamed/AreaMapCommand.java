package unnamed;

import cn.mitabex.bot.Mitabex;
import cn.mitabex.bot.Util;

final class AreaMapCommand extends MenuItem implements Runnable {
    final MainMenuScreen owner;

    AreaMapCommand(MainMenuScreen owner, String name) {
        super(name);
        this.owner = owner;
    }

    /**
     * Shows the first page of the area's rooms 100 ms later; choosing one sends
     * "map move <area> <room>".
     */
    public final void onSelect(final ActionEvent evt) {
        PagedMenu.getInstance().rewind();
        if (!PagedMenu.getInstance().hasNextPage()) {
            Mitabex.getInstance().showStatus("该区域没有可去的地点");
            return;
        }
        Util.schedule(this, 100);
    }

    public final void run() {
        Mitabex.showPageButtonsOf(MainMenuScreen.getGame(owner), PagedMenu.getInstance().nextPage(), PagedMenu.getInstance());
    }
}
