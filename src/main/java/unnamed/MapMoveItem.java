package unnamed;

import cn.jalvotia.robber.Robber;

/**
 * Sends "map move <title> <id>" for the entry at index in mapList. Nothing is sent while the
 * robber has no connection.
 */
public class MapMoveItem extends BaseHandler {
    private final PagedStringList2 mapList;
    private final int index;
    private final Robber robber;

    public MapMoveItem(final Robber robber, final String s, final PagedStringList2 mapList, final int index) {
        super(s);
        this.robber = robber;
        this.mapList = mapList;
        this.index = index;
    }

    @Override
    public void onEvent(final Event event) {
        if (Robber.getConnection(this.robber) != null) {
            Robber.getConnection(this.robber).sendCommand(new StringBuffer().append("map move ").append(this.mapList.getTitle()).append(" ").append(this.mapList.getId(this.index)).toString());
        }
    }
}
