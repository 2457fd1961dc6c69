package unnamed;

import java.util.Hashtable;

/**
 * North and South take their minimum height across the whole width, West and East their minimum
 * width between them, Center the rest. A child added without a name goes to Center.
 */
public class BorderLayout extends Layout
{
    private Hashtable positions = new Hashtable();

    public BorderLayout()
    {
    }

    final void addConstraint(Widget child, String name)
    {
        positions.put(child, name == null ? "Center" : name);
    }

    final void removeConstraint(Widget child)
    {
        positions.remove(child);
    }

    private Widget find(ItemContainer container, String name)
    {
        Widget[] children = container.getChildren();
        for(int i = children.length - 1; i >= 0; i--)
        {
            if(children[i].isVisible() && name.equals(positions.get(children[i])))
            {
                return children[i];
            }
        }
        return null;
    }

    final void layout(ItemContainer container)
    {
        Skin s = container.getSkin();
        int left = s.getPadding(1);
        int top = s.getPadding(0);
        int right = container.getWidth() - s.getPadding(3) - container.getVerticalScrollbarWidth();
        int bottom = container.getHeight() - s.getPadding(2);
        Widget w;
        if((w = find(container, "North")) != null)
        {
            int h = Layout.outerHeight(w);
            Layout.place(w, left, top, right - left, h);
            top += h;
        }
        if((w = find(container, "South")) != null)
        {
            int h = Layout.outerHeight(w);
            Layout.place(w, left, bottom - h, right - left, h);
            bottom -= h;
        }
        if((w = find(container, "West")) != null)
        {
            int width = Layout.outerWidth(w);
            Layout.place(w, left, top, width, bottom - top);
            left += width;
        }
        if((w = find(container, "East")) != null)
        {
            int width = Layout.outerWidth(w);
            Layout.place(w, right - width, top, width, bottom - top);
            right -= width;
        }
        if((w = find(container, "Center")) != null)
        {
            Layout.place(w, left, top, right - left, bottom - top);
        }
    }

    final Dimension getPreferredSize(ItemContainer container)
    {
        Widget north = find(container, "North");
        Widget south = find(container, "South");
        Widget west = find(container, "West");
        Widget east = find(container, "East");
        Widget center = find(container, "Center");
        int middleWidth = 0;
        int middleHeight = 0;
        Widget[] middle = { west, center, east };
        for(int i = 0; i < middle.length; i++)
        {
            if(middle[i] != null)
            {
                middleWidth += Layout.outerWidth(middle[i]);
                middleHeight = Math.max(middleHeight, Layout.outerHeight(middle[i]));
            }
        }
        int width = middleWidth;
        int height = middleHeight;
        Widget[] rows = { north, south };
        for(int i = 0; i < rows.length; i++)
        {
            if(rows[i] != null)
            {
                width = Math.max(width, Layout.outerWidth(rows[i]));
                height += Layout.outerHeight(rows[i]);
            }
        }
        return new Dimension(width, height);
    }
}
