package unnamed;

import cn.mitabex.bot.Util;

/**
 * Turns to the next page after 500 ms, not inside the selection callback.
 */
final class NextPageItem extends MenuItem {
    private final PagedStringList page;

    NextPageItem(NpcDialogMenu parent, String s, PagedStringList p) {
        super(s);
        this.parent = parent;
        page = p;
    }

    final NpcDialogMenu parent;

    public final void onSelect(ActionEvent event) {
        Util.schedule(new RefreshTask(this, page), 500L);
    }
}
