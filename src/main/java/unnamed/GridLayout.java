package unnamed;

/**
 * Equal cells, filled row by row; each cell as large as the largest child.
 */
public final class GridLayout extends Layout
{
    private int rows;

    private int columns;

    /**
     * rows and columns must be positive: layout divides by both.
     */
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
        // E.g. width 240, paddings 2 and 2, no scrollbar and 2 columns give cells 118 wide.
        int cellWidth = (container.getWidth() - x - s.getPadding(3) - container.getVerticalScrollbarWidth()) / columns;
        Widget[] children = container.getChildren();
        // The preferred height divided by rows is the tallest child's outer height.
        int cellHeight = size(children).getHeight() / rows;
        for(int i = 0; i < children.length; i++)
        {
            // Child i goes to column i % columns and row i / columns. Children past rows * columns
            // land below the grid.
            Layout.place(children[i], x + i % columns * cellWidth, y + i / columns * cellHeight, cellWidth, cellHeight);
        }
    }

    final Dimension getPreferredSize(ItemContainer container)
    {
        return size(container.getChildren());
    }

    private Dimension size(Widget[] children)
    {
        int width = 0;
        int height = 0;
        for(int i = 0; i < children.length; i++)
        {
            width = Math.max(width, Layout.outerWidth(children[i]));
            height = Math.max(height, Layout.outerHeight(children[i]));
        }
        return new Dimension(width * columns, height * rows);
    }
}
