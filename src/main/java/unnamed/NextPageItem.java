package unnamed;

import cn.mitabex.bot.Util;

/**
 * Turns to the next page after 500 ms, not inside the selection callback.
 */
final class NextPageItem extends MenuItem {
    private final PagedStringList page;

    NextPageItem(NpcDialogMenu parent, String label, PagedStringList page) {
        super(label);
        this.parent = parent;
        this.page = page;
    }

    /**
     * NpcNextPageTask reads this to show the new page on the same menu.
     */
    final NpcDialogMenu parent;

    public final void onSelect(ActionEvent event) {
        Util.schedule(new NpcNextPageTask(this, page), 500L);
    }
}
