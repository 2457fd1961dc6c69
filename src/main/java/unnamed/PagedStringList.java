package unnamed;

import java.util.Vector;

/**
 * The NPCs of the current map ("<r>npc ID:TEXT"), seven per page, for 对话NPC. A new room info
 * starts a new list.
 */
public final class PagedStringList extends CallbackAdapter implements GameEventListener {
    private static final PagedStringList instance = new PagedStringList();
    private Vector ids = new Vector();
    private Vector labels = new Vector();
    private int pageIndex = 0;

    public static PagedStringList getInstance() {
        return instance;
    }

    /**
     * A new room clears both vectors and goes back to before page one.
     */
    public final void onRoomInfo(String room, int[] blockIds, String[] names, byte[] idents) {
        super.onRoomInfo(room, blockIds, names, idents);
        ids.removeAllElements();
        labels.removeAllElements();
        pageIndex = 0;
    }

    public final void onNpc(int id, String text) {
        super.onNpc(id, text);
        // ids and labels grow in step, so entry i of one belongs to entry i of the other.
        ids.addElement(new Integer(id));
        labels.addElement(text);
    }

    /** Back to before the first page, so the menu opens at page one. */
    final void rewind() {
        pageIndex = 0;
    }

    public final boolean hasNextPage() {
        // With 8 NPCs this is true at pageIndex 1 (7 < 8) and false at pageIndex 2 (14 < 8 fails).
        return pageIndex * 7 < labels.size();
    }

    public final boolean hasPrevPage() {
        // Page one has nothing before it, so this is true only from pageIndex 2 on.
        return pageIndex > 1;
    }

    public final String[] nextPage() {
        pageIndex++;
        return page();
    }

    public final String[] previousPage() {
        pageIndex--;
        return page();
    }

    private String[] page() {
        // Page 2 covers entries 7 to 13. A last page may be shorter, e.g. 10 entries give 7 to 9.
        int start = (pageIndex - 1) * 7;
        int end = Math.min(start + 7, labels.size());
        String[] result = new String[end - start];
        for (int i = start; i < end; i++) {
            result[i - start] = (String) labels.elementAt(i);
        }
        return result;
    }

    /** The NPC id of an entry of the shown page. */
    public final int getPageId(int index) {
        // Only valid while a page is shown, that is with pageIndex at 1 or more.
        return ((Integer) ids.elementAt((pageIndex - 1) * 7 + index)).intValue();
    }
}
