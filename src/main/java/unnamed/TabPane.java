package unnamed;

/**
 * Tab pane: a row of tabs (the theme makes each a TabLabel) above the content, with a frame
 * drawn by TabFrameBackground that stays open under the selected tab.
 */
public final class TabPane extends ItemContainer {
    private final SelectList tabs;

    TabPane(final Object[] titles) {
        super(new BorderLayout());
        tabs = new SelectList(titles);
        add("North", tabs);
        // The frame reads the tab list through getLayout on each paint, so it follows later tab
        // changes.
        getSkin().setBackground(new TabFrameBackground(this));
    }

    /**
     * The frame's line width.
     */
    final int getGap() {
        // TabLabel uses this as the band thickness, so changing it changes every tab stripe.
        return 1;
    }

    /**
     * 0 tabs on top, 1 left, 2 bottom, 3 right.
     */
    final int getTabPlacement() {
        // Fixed, so TabLabel only ever takes its top-placement branch for this pane.
        return 0;
    }

    static SelectList getLayout(final TabPane pane) {
        return pane.tabs;
    }
}
