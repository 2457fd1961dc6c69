package unnamed;

/**
 * Places the children of a container inside its padding, each child taking its margins around
 * its minimum size.
 */
public abstract class Layout
{
    /**
     * Remembers the position name a child was added under ("North", "Center", ...). Only
     * BorderLayout reads it.
     */
    void addConstraint(Widget child, String name)
    {
    }

    void removeConstraint(Widget child)
    {
    }

    /**
     * Sets the bounds of every child within the content area of the container.
     */
    abstract void layout(ItemContainer container);

    /**
     * The size the children need, padding of the container excluded.
     */
    abstract Dimension getPreferredSize(ItemContainer container);

    /**
     * Minimum width plus the left (1) and right (3) margins, e.g. min 40 with margins 2 and 3
     * gives 45.
     */
    static int outerWidth(Widget w)
    {
        return w.getMinWidth() + w.getSkin().getMargin(1) + w.getSkin().getMargin(3);
    }

    /**
     * Minimum height plus the top (0) and bottom (2) margins.
     */
    static int outerHeight(Widget w)
    {
        return w.getMinHeight() + w.getSkin().getMargin(0) + w.getSkin().getMargin(2);
    }

    /**
     * Gives the child the box (x, y, width, height) minus its margins.
     */
    static void place(Widget w, int x, int y, int width, int height)
    {
        Skin s = w.getSkin();
        w.setBoundsX(x + s.getMargin(1));
        w.setBoundsY(y + s.getMargin(0));
        // Clamped at zero, so margins wider than the box never give a negative size.
        w.setWidth(Math.max(0, width - s.getMargin(1) - s.getMargin(3)));
        w.setHeight(Math.max(0, height - s.getMargin(0) - s.getMargin(2)));
    }
}
