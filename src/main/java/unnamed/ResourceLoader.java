package unnamed;

import cn.mitabex.bot.ItemCatalog;
import cn.mitabex.bot.Mitabex;

/**
 * Builds one menu item per selected id, in order, and shows them on the console without a title.
 * An empty selection gives an empty list.
 */
final class ResourceLoader implements Runnable {

    ResourceLoader(ItemMenu owner) {
        this.owner = owner;
    }

    public final void run() {
        short[] selectedIds = Mitabex.selectedIds;
        MenuItem[] items = new MenuItem[selectedIds.length];

        for (int i = 0; i < selectedIds.length; i++) {
            items[i] = new LevelChatCommand(this,
                    ItemCatalog.lookup(selectedIds[i]), selectedIds, i);
        }

        Mitabex.getInstance().getConsole().setItemsWithTitle(null, items);
    }

    // Fields
    final ItemMenu owner;
}
