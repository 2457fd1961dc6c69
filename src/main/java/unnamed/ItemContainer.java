package unnamed;

import java.util.Vector;

/**
 * A widget holding child widgets placed by a layout. A scrollable container scrolls its content
 * when the children need more height than it has.
 */
public class ItemContainer extends Widget
{
    private Layout layout;

    private Vector children = new Vector();

    private boolean scrollable;

    private boolean autoScroll;

    public ItemContainer(Layout layout)
    {
        this.layout = layout;
        // A container takes no focus unless setInteractive turns it on.
        setFocusable(false);
    }

    public void setLayout(Layout layout)
    {
        this.layout = layout;
        Widget[] all = getChildren();
        for(int i = 0; i < all.length; i++)
        {
            // Every child is registered with the new layout without a position name, so names
            // given in add are lost.
            layout.addConstraint(all[i], null);
        }
        setLayoutValid(true);
    }

    public void add(Widget widget)
    {
        add(null, widget);
    }

    /**
     * Adds the child under a layout position name such as "North" or "Center".
     */
    public void add(String name, Widget widget)
    {
        // A widget has one parent, so moving it detaches it from the old one first.
        if(widget.getParent() != null)
        {
            widget.getParent().detach(widget);
        }
        children.addElement(widget);
        widget.setParent(this);
        layout.addConstraint(widget, name);
        widget.onAttachedHook();
        // Marks layout as needed, clears the window's item caches and repaints.
        changed();
    }

    public void addLayoutItem(Widget widget)
    {
        add(widget);
    }

    public void remove(Widget widget)
    {
        detach(widget);
    }

    public void clearItems()
    {
        while(!children.isEmpty())
        {
            // Removes from the last child back, so the index stays valid each pass.
            detach(getChild(children.size() - 1));
        }
    }

    private void detach(Widget widget)
    {
        // A widget that is not a child is ignored.
        if(children.removeElement(widget))
        {
            layout.removeConstraint(widget);
            widget.setParent(null);
            widget.removeFromLayoutQueue();
            changed();
        }
    }

    private void changed()
    {
        setLayoutValid(true);
        ScreenForm screen = getWindow();
        if(screen != null)
        {
            screen.clearItemCaches();
        }
        invalidate();
    }

    public final int getChildCount()
    {
        return children.size();
    }

    public final Widget getChild(int i)
    {
        return (Widget)children.elementAt(i);
    }

    /**
     * A copy of the children: other threads may add or remove children while a layout or a paint
     * walks them.
     */
    final Widget[] getChildren()
    {
        synchronized(children)
        {
            Widget[] copy = new Widget[children.size()];
            children.copyInto(copy);
            return copy;
        }
    }

    /**
     * The deepest visible widget under the absolute point, or null.
     */
    public final Widget findChildAt(int x, int y)
    {
        Widget[] all = getChildren();
        // Searched back to front, so the child painted last, on top, wins.
        for(int i = all.length - 1; i >= 0; i--)
        {
            Widget child = all[i];
            if(child.isVisible() && child.containsPoint(x, y))
            {
                if(child instanceof ItemContainer)
                {
                    Widget inner = ((ItemContainer)child).findChildAt(x, y);
                    if(inner != null)
                    {
                        return inner;
                    }
                }
                // A container with no child under the point is itself the hit.
                return child;
            }
        }
        return null;
    }

    public void setScrollable(boolean scrollable)
    {
        this.scrollable = scrollable;
    }

    /**
     * With auto scroll on, each relayout brings the last child into view.
     */
    public void setAutoScroll(boolean autoScroll)
    {
        this.autoScroll = autoScroll;
    }

    public boolean isContentScrollable()
    {
        return scrollable;
    }

    public int getScrollOffset()
    {
        return getScrollY();
    }

    public void setInteractive(boolean interactive)
    {
        setFocusable(interactive);
    }

    public boolean isVerticallyScrollable()
    {
        // Only when the content needs more height than is shown.
        return scrollable && getMinHeight() > getHeight();
    }

    public boolean isDraggable()
    {
        return scrollable;
    }

    /**
     * Scrolls so that the child, somewhere below this container, is in view.
     */
    public void registerWithParent(Widget child)
    {
        clampToBounds(new Box(child.getBoundsX(), child.getBoundsY(), child.getWidth(), child.getHeight()), child);
    }

    final void requestLayout()
    {
        setLayoutValid(true);
        invalidate();
    }

    /**
     * Lays the children out now, then their own children.
     */
    public void relayout()
    {
        layout.layout(this);
        Widget[] all = getChildren();
        // Runs after this layout, so the last child's new position is the one scrolled to.
        if(autoScroll && all.length > 0)
        {
            registerWithParent(all[all.length - 1]);
        }
        for(int i = 0; i < all.length; i++)
        {
            if(all[i] instanceof ItemContainer)
            {
                ((ItemContainer)all[i]).relayout();
            }
        }
    }

    protected Dimension computeMinSize()
    {
        Dimension size = layout.getPreferredSize(this);
        Skin s = getSkin();
        // Paddings 1 and 3 are horizontal, 0 and 2 vertical. E.g. 100x50 with padding 2 all round
        // gives 104x54.
        size.setWidth(size.getWidth() + s.getPadding(1) + s.getPadding(3));
        size.setHeight(size.getHeight() + s.getPadding(0) + s.getPadding(2));
        return size;
    }

    public void paintContent(OffsetGraphics graphics)
    {
        // Children paint in this container's coordinates. The translate back must stay paired with
        // this one.
        graphics.translate(getBoundsX(), getBoundsY());
        Widget[] all = getChildren();
        for(int i = 0; i < all.length; i++)
        {
            all[i].paintSelf(graphics);
        }
        graphics.translate(-getBoundsX(), -getBoundsY());
    }

    /**
     * A repaint request that reaches the form at the top is handed to it.
     */
    void invalidateUpward(Widget widget)
    {
        if(getParent() == null && this instanceof ScreenForm)
        {
            ((ScreenForm)this).requestItemFocus(widget);
            return;
        }
        super.invalidateUpward(widget);
    }
}
