/*
 * Menu item that shows the entries of the shared PagedStringList one page at a time. Selecting it
 * rewinds the list and, if a page exists, builds one item per entry, then previous-page and
 * next-page items where those pages exist. A MenuRefreshTask scheduled after 100 ms then shows the
 * items on the view host.
 */
package unnamed;

import cn.mitabex.bot.ChatSession;
import cn.mitabex.bot.Mitabex;
import cn.mitabex.bot.Util;

import java.util.Vector;

final class NpcDialogMenu extends MenuItem {
    final MainMenuScreen owner;
    private final ViewHost map;

    NpcDialogMenu(MainMenuScreen owner1, String name, ViewHost map1) {
        super(name);
        owner = owner1;
        map = map1;
    }

    public final void onSelect(final ActionEvent evt) {
        PagedStringList pages = PagedStringList.getInstance();
        pages.rewind();
        // An empty list shows a status message and returns without building a menu.
        if (!PagedStringList.getInstance().hasNextPage()) {
            Mitabex.getInstance().showStatus("该地图没有可对话的NPC");
            return;
        }
        showPage(PagedStringList.getInstance().nextPage(), pages);
    }

    private void showPage(final String[] params, final PagedStringList pages) {
        ChatSession channel = Mitabex.getInstance().getConnection();
        Vector buf = new Vector();

        for (int i = 0; i < params.length; i++) {
            buf.addElement(new PageItem(params[i], channel, pages, i));
        }

        if (pages.hasPrevPage()) {
            buf.addElement(new PrevPageItem(this, "上一页", pages));
        }

        if (pages.hasNextPage()) {
            buf.addElement(new NextPageItem(this, "下一页", pages));
        }

        MenuItem[] items = new MenuItem[buf.size()];
        buf.copyInto(items);
        Util.schedule(new MenuRefreshTask(this, map, items), 100);
    }

    /**
     * Static entry to the private showPage, for callers that hold this menu.
     */
    static void showPage(NpcDialogMenu menu, String[] params, PagedStringList pages) {
        menu.showPage(params, pages);
    }
}
