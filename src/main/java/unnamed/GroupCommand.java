package unnamed;

import cn.mitabex.bot.Mitabex;
import cn.mitabex.bot.Util;

/**
 * A submenu node: selecting it shows its own entries, titled with its label, 100 ms later.
 */
final class GroupCommand extends MenuItem implements Runnable {
    private final MenuItem[] items;

    GroupCommand(String name, MenuItem[] items) {
        super(name);
        this.items = items;
    }

    public final void onSelect(final ActionEvent evt) {
        // run() happens on the timer thread, not in the selection call.
        Util.schedule(this, 100L);
    }

    public final void run() {
        Mitabex.getInstance().getMainScreen().setOnline();
        Mitabex.getInstance().getConsole().setItemsWithTitle(getLabel(), items);
        // Rebuilt after the entries change, so the menu shows the submenu's items.
        Mitabex.getInstance().getMainScreen().rebuildMenu();
    }
}
