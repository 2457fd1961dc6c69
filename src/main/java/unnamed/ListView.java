package unnamed;

/**
 * Tab pane: a row of tabs (the theme makes each a PaintRegion) above the content, with a frame
 * drawn by ListPaintHandler that stays open under the selected tab.
 */
public final class ListView extends ItemContainer {
    private final ListView2 tabs;

    ListView(final Object[] titles) {
        super(new BorderLayout());
        tabs = new ListView2(titles);
        add("North", tabs);
        getSkin().setBackground(new ListPaintHandler(this));
    }

    /**
     * The frame's line width.
     */
    final int getGap() {
        return 1;
    }

    /**
     * 0 tabs on top, 1 left, 2 bottom, 3 right.
     */
    final int getTabPlacement() {
        return 0;
    }

    static ListView2 getLayout(final ListView pane) {
        return pane.tabs;
    }
}
