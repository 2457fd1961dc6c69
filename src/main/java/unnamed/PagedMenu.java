/*
 * Keeps a filtered list of room blocks and hands out their labels seven at a time through one
 * shared instance. onRoomInfo resets paging and keeps only the blocks whose flag byte is zero,
 * storing their ids and labels in parallel arrays. pageIndex counts the pages already returned.
 * nextPage serves the slice at pageIndex and then advances. previousPage steps back first and
 * serves the slice before the new index. getPageId maps a row on the most recently served page
 * back to its block id.
 */
package unnamed;

public final class PagedMenu extends CallbackAdapter implements GameEventListener {

    public static final PagedMenu getInstance() {
        return instance;
    }

    public final void onRoomInfo(String title, int[] blockIds, String[] labels, byte[] blockInfo) {
        super.onRoomInfo(title, blockIds, labels, blockInfo);
        pageIndex = 0;
        this.title = title;
        java.util.Vector ids = new java.util.Vector();
        java.util.Vector keys = new java.util.Vector();
        for (int i = 0; i < blockIds.length; i++) {
            // blockInfo holds six bytes per block, and only the third byte of each group decides
            // whether the block is listed.
            if (blockInfo[i * 6 + 2] == 0) {
                ids.addElement(new Integer(blockIds[i]));
                keys.addElement(labels[i]);
            }

        }

        pageIds = new Integer[ids.size()];
        pageLabels = new String[keys.size()];
        ids.copyInto(pageIds);
        keys.copyInto(pageLabels);
    }

    /** Back to before the first page, so 区域地图 starts at page one. */
    final void rewind() {
        pageIndex = 0;
    }

    public final boolean hasNextPage() {
        // Example with 10 labels: after one nextPage, pageIndex is 1 and 7 < 10 is true; after two
        // calls, 14 < 10 is false.
        return pageIndex * 7 < pageLabels.length;
    }

    public final boolean hasPreviousPage() {
        // Greater than one because pageIndex 1 means page one is on screen and there is nothing
        // before it.
        return pageIndex > 1;
    }

    public final String[] nextPage() {
        java.util.Vector labels = new java.util.Vector();
        int start = pageIndex * 7;
        int end = (pageIndex + 1) * 7;

        for (int i = start; i < end && i < pageLabels.length; i++) {
            labels.addElement(pageLabels[i]);
        }

        String[] result = new String[labels.size()];
        labels.copyInto(result);
        pageIndex++;
        return result;
    }

    public final String[] previousPage() {
        // Example: with pages one and two served, pageIndex drops from 2 to 1 and the slice 0..6
        // is returned, so getPageId then maps rows on page one.
        pageIndex--;
        java.util.Vector labels = new java.util.Vector();
        int start = (pageIndex - 1) * 7;
        int end = pageIndex * 7;

        for (int i = start; i < end && i < pageLabels.length; i++) {
            labels.addElement(pageLabels[i]);
        }

        String[] result = new String[labels.size()];
        labels.copyInto(result);
        return result;
    }

    public final String getTitle() {
        return title;
    }

    public final int getPageId(int index) {
        // index is a row on the current page, so with pageIndex 2, index 3 maps to entry 7 + 3 =
        // 10, and -1 comes back when that runs past the list.
        int actualIndex = ((pageIndex - 1) * 7) + index;
        if (actualIndex < pageIds.length) {
            return pageIds[actualIndex].intValue();
        }
        return -1;
    }

    // Fields
    private String title = null;
    private Integer[] pageIds = null;
    private String[] pageLabels = new String[0];
    private int pageIndex = 0;
    private static final PagedMenu instance = new PagedMenu();
}
