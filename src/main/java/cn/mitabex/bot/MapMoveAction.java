package cn.mitabex.bot;

import unnamed.ActionEvent;
import unnamed.MenuItem;
import unnamed.PagedMenu;

/**
 * Menu entry for one page slot; selecting it sends "map move" with the page title and that slot's
 * id.
 */
final class MapMoveAction extends MenuItem {
    private final PagedMenu map;
    private final int mapIndex;
    private Mitabex game;

    MapMoveAction(Mitabex game, String s, PagedMenu map, int mapIndex) {
        super(s);
        this.game = game;
        this.map = map;
        this.mapIndex = mapIndex;
    }

    /**
     * Does nothing before any login attempt has created a session.
     */
    public final void onSelect(ActionEvent event) {
        if (Mitabex.connectionOf(game) != null) {
            Mitabex.connectionOf(game).sendText(new StringBuffer().append("map move ").append(map.getTitle()).append(" ").append(map.getPageId(mapIndex))
                    .toString());
        }
    }
}
