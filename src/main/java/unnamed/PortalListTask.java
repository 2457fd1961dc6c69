package unnamed;

import cn.mitabex.bot.Util;
import cn.mitabex.bot.Mitabex;

/**
 * Builds one menu item per selected id, in order, and shows them on the console without a title,
 * with the soft keys of an open list.
 * An empty selection gives an empty list.
 */
final class PortalListTask implements Runnable {

    PortalListTask(PortalCommand owner) {
        this.owner = owner;
    }

    public final void run() {
        // Read once into a local, so every item gets the same array even if the field changes.
        short[] selectedIds = Mitabex.selectedIds;
        MenuItem[] items = new MenuItem[selectedIds.length];

        for (int i = 0; i < selectedIds.length; i++) {
            items[i] = new PortalExitCommand(this,
                    Util.directionName(selectedIds[i]), selectedIds, i);
        }

        owner.owner.setOnline();
        Mitabex.getInstance().getConsole().setItemsWithTitle(null, items);
        owner.owner.rebuildMenu();
    }

    // Fields
    final PortalCommand owner;
}
