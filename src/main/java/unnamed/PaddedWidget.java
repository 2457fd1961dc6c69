package unnamed;

/**
 * A widget whose content is its box less the padding of its skin and, while it scrolls
 * vertically, less the scroll bar.
 */
public abstract class PaddedWidget extends Widget {

    protected final int getContentWidth() {
        final Skin skin = getSkin();
        int w = getWidth() - skin.getPadding(1) - skin.getPadding(3);
        if (isVerticallyScrollable()) {
            // Uses the theme's scroll bar width, not the skin's. E.g. width 100, padding 2 and 2,
            // bar 6 gives 90.
            w -= WidgetTheme.getScrollBarWidth();
        }
        return w;
    }

    protected final int getContentHeight() {
        final Skin skin = getSkin();
        return getHeight() - skin.getPadding(0) - skin.getPadding(2);
    }
}
