package unnamed;

/**
 * Stacks the children top to bottom, each at its minimum height and the full width.
 */
public final class LinearLayout extends Layout
{
    public LinearLayout()
    {
    }

    final void layout(ItemContainer container)
    {
        Skin s = container.getSkin();
        int x = s.getPadding(1);
        int y = s.getPadding(0);
        // Leaves out the side padding and the vertical scroll bar, so children never run under the
        // bar.
        int width = container.getWidth() - x - s.getPadding(3) - container.getVerticalScrollbarWidth();
        Widget[] children = container.getChildren();
        for(int i = 0; i < children.length; i++)
        {
            Widget child = children[i];
            // Hidden children take no space and keep their old bounds.
            if(child.isVisible())
            {
                int h = Layout.outerHeight(child);
                Layout.place(child, x, y, width, h);
                y += h;
            }
        }
    }

    final Dimension getPreferredSize(ItemContainer container)
    {
        int width = 0;
        int height = 0;
        Widget[] children = container.getChildren();
        for(int i = 0; i < children.length; i++)
        {
            Widget child = children[i];
            if(child.isVisible())
            {
                // Widest child with its margins; heights add up, e.g. children 20 and 30 tall give
                // 50.
                width = Math.max(width, Layout.outerWidth(child));
                height += Layout.outerHeight(child);
            }
        }
        return new Dimension(width, height);
    }
}
