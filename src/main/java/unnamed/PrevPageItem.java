package unnamed;

import cn.mitabex.bot.Util;

/**
 * Turns to the previous page after 500 ms, not inside the selection callback.
 */
final class PrevPageItem extends MenuItem implements Runnable {
    private final PagedStringList page;

    PrevPageItem(NpcDialogMenu parent, String s, PagedStringList p) {
        super(s);
        this.parent = parent;
        page = p;
    }

    final NpcDialogMenu parent;

    public final void onSelect(ActionEvent event) {
        Util.schedule(this, 500L);
    }

    /**
     * Steps back before showing, e.g. from page 3 this shows page 2.
     */
    public final void run() {
        NpcDialogMenu.showPage(parent, page.previousPage(), page);
    }
}
