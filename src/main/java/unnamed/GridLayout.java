package unnamed;

/**
 * Equal cells, filled row by row; each cell as large as the largest child.
 */
public final class GridLayout extends Layout
{
    private int rows;

    private int columns;

    public GridLayout(int rows, int columns)
    {
        this.rows = rows;
        this.columns = columns;
    }

    final void layout(ItemContainer container)
    {
        Skin s = container.getSkin();
        int x = s.getPadding(1);
        int y = s.getPadding(0);
        int cellWidth = (container.getWidth() - x - s.getPadding(3) - container.getVerticalScrollbarWidth()) / columns;
        int cellHeight = getPreferredSize(container).getHeight() / rows;
        for(int i = 0; i < container.getChildCount(); i++)
        {
            Layout.place(container.getChild(i), x + i % columns * cellWidth, y + i / columns * cellHeight, cellWidth, cellHeight);
        }
    }

    final Dimension getPreferredSize(ItemContainer container)
    {
        int width = 0;
        int height = 0;
        for(int i = 0; i < container.getChildCount(); i++)
        {
            Widget child = container.getChild(i);
            width = Math.max(width, Layout.outerWidth(child));
            height = Math.max(height, Layout.outerHeight(child));
        }
        return new Dimension(width * columns, height * rows);
    }
}
