package unnamed;

import cn.mitabex.bot.ChatSession;

/**
 * Menu entry for one NPC of the page; selecting it sends "npc <id>" with that slot's id.
 */
final class PageItem extends MenuItem {
    /**
     * The session captured when the item was made. It stays null if there was none.
     */
    private final ChatSession channel;
    private final PagedStringList pages;
    private final int index;

    PageItem(String label, ChatSession channel, PagedStringList pages, int index) {
        super(label);
        this.channel = channel;
        this.pages = pages;
        this.index = index;
    }

    /**
     * Does nothing before any login attempt has created a session.
     */
    public final void onSelect(ActionEvent event) {
        if (channel != null) {
            // index counts within the shown page. getPageId adds the page's start, so on page 2
            // index 3 is entry 10.
            channel.sendText(new StringBuffer().append("npc ").append(pages.getPageId(index)).toString());
        }
    }
}
