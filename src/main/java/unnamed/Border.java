package unnamed;

/**
 * A widget border: an outline in the current colour. The theme may give a skin one.
 */
public class Border
{
    /**
     * True when the border paints the whole background itself; this one does not.
     */
    public boolean disable()
    {
        return false;
    }

    public void draw(OffsetGraphics g, Widget widget)
    {
    }

    public void drawLines(OffsetGraphics g, Widget widget)
    {
        g.drawRect(widget.getBoundsX(), widget.getBoundsY(), widget.getWidth() - 1, widget.getHeight() - 1);
    }

    /**
     * The border of a focused widget.
     */
    public Border resolveAlias()
    {
        return this;
    }
}
