/*
 * Menu entry that asks the current connection to travel using the map list's title and the page id
 * at this item's index. When getConnection returns null, selecting it does nothing.
 */
package unnamed;

import cn.mitabex.bot.Mitabex;

public class MapMoveItem extends MenuItem {
    private final PagedMenu mapList;
    private final int index;
    private final Mitabex robber;

    public MapMoveItem(final Mitabex robber, final String label, final PagedMenu mapList, final int index) {
        super(label);
        this.robber = robber;
        this.mapList = mapList;
        this.index = index;
    }

    @Override
    public void onSelect(final ActionEvent event) {
        if (this.robber.getConnection() != null) {
            this.robber.getConnection().travel(this.mapList.getTitle(), this.mapList.getPageId(this.index));
        }
    }
}
