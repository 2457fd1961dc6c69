package cn.mitabex.bot;

import unnamed.ActionEvent;
import unnamed.MenuItem;
import unnamed.PagedMenu;

/**
 * Turns to the previous page after 500 ms, not inside the selection callback.
 */
final class PrevPageAction extends MenuItem {
    private final PagedMenu page;

    PrevPageAction(Mitabex game, String s, PagedMenu p) {
        super(s);
        this.game = game;
        this.page = p;
    }
    final Mitabex game;

    public final void onSelect(ActionEvent event) {
        Util.schedule(new PrevPageTask(this, page), 500L);
    }
}
