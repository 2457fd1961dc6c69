package unnamed;

import cn.mitabex.bot.Mitabex;
import cn.mitabex.bot.Util;

final class PortalCommand extends MenuItem {
    final MainMenuScreen owner;

    PortalCommand(MainMenuScreen owner, String name) {
        super(name);
        this.owner = owner;
    }

    /**
     * Lists the exits of the current map 100 ms later; before any map has arrived it only says so.
     */
    public final void onSelect(final ActionEvent evt) {
        // selectedIds is null until a map's exits have arrived. PortalListTask reads it without
        // its own check.
        if (Mitabex.selectedIds == null) {
            Mitabex.getInstance().showStatus("该地图没有可过的门");
            return;
        }
        Util.schedule(new PortalListTask(this), 100);
    }
}
