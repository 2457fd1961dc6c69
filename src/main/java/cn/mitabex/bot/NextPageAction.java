package cn.mitabex.bot;

import unnamed.ActionEvent;
import unnamed.MenuItem;
import unnamed.PagedMenu;

/**
 * Turns to the next page after 500 ms, not inside the selection callback.
 */
final class NextPageAction extends MenuItem {
    private final PagedMenu page;

    NextPageAction(Mitabex game, String s, PagedMenu p) {
        super(s);
        this.game = game;
        page = p;
    }
    final Mitabex game;

    public final void onSelect(ActionEvent event) {
        Util.schedule(new NextPageTask(this, page), 500L);
    }
}
