package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A vertical list drawn item by item with widgets from its component factory (by default a
 * TextLabel per item). Up and down move the selection; FIRE calls the listener with the list as
 * source.
 */
public class SelectList extends Widget implements ComponentFactory
{
    private ViewController model;

    /**
     * By default the list is its own factory, so each row is a plain TextLabel of
     * String.valueOf(item).
     */
    private ComponentFactory factory = this;

    private String title;

    private int orientation;

    private Callback listener;

    public SelectList(Vector items)
    {
        model = new ViewController(items);
        setHovered(true);
    }

    public SelectList(Object[] items)
    {
        // items must not be null, because toVector reads its length first.
        this(toVector(items));
    }

    private static Vector toVector(Object[] items)
    {
        Vector v = new Vector();
        for(int i = 0; i < items.length; i++)
        {
            v.addElement(items[i]);
        }
        return v;
    }

    protected String getSkinName()
    {
        return "List";
    }

    public final void setTitle(String title)
    {
        this.title = title;
    }

    public final String getTitle()
    {
        return title;
    }

    public final void useVerticalLayout()
    {
        orientation = 0;
        setLayoutValid(true);
    }

    public final ViewController getModel()
    {
        return model;
    }

    public final ComponentFactory getComponentFactory()
    {
        return factory;
    }

    /**
     * 0: the items are stacked vertically.
     */
    public final int getOrientation()
    {
        return orientation;
    }

    public final int getItemGap()
    {
        return 2;
    }

    public final int getItemCount()
    {
        return model.getItemCount();
    }

    public final int getSelectedIndex()
    {
        return model.getSelectedIndex();
    }

    public final Object getSelectedItem()
    {
        return model.getItem(model.getSelectedIndex());
    }

    public final void setListener(Callback listener)
    {
        this.listener = listener;
    }

    /**
     * Shows the items in a list dialog over the current form and waits for the answer: the index
     * chosen, or -1 when cancelled.
     */
    final int showPopup(String title)
    {
        // The popup gets a copy of the items and its own model, so moving in the dialog leaves
        // this list's selection untouched. Callers apply the returned index themselves.
        Vector items = new Vector();
        for(int i = 0; i < model.getItemCount(); i++)
        {
            items.addElement(model.getItem(i));
        }
        SelectList list = new SelectList(items);
        list.getModel().setSelectedIndex(getSelectedIndex());
        Dialog dialog = new Dialog(title);
        MenuItem select = new MenuItem(Localizer.getInstance().localize("select"));
        dialog.addCommand(select);
        dialog.addCommand(new MenuItem(Localizer.getInstance().localize("cancel")));
        dialog.setLayout(new BorderLayout());
        dialog.add("Center", list);
        // FIRE or a tap in the popup list is passed on to the dialog's button bar.
        list.setListener(ScreenForm.getButtonBar(dialog));
        // Only the "select" command yields the index, and it is compared by identity. Cancel or
        // any other result gives -1.
        if(dialog.show(30, 0, 0, 0, true, true) == select)
        {
            return list.getSelectedIndex();
        }
        return -1;
    }

    public final Dimension getItemSize(boolean selected)
    {
        // Only item 0 is measured, so every row is taken to have its height. onPointerUp relies on
        // that.
        Widget w = factory.createComponent(this, model.getItem(0), 0, selected);
        return new Dimension(w.getMinWidth(), w.getMinHeight());
    }

    public Widget createComponent(SelectList list, Object value, int index, boolean selected)
    {
        TextLabel label = new TextLabel(String.valueOf(value));
        label.setFocused(selected);
        return label;
    }

    public Widget createDefault()
    {
        return new TextLabel("");
    }

    public void onKeyDown(int key)
    {
        int action = DisplayManager.getInstance().getGameAction(key);
        int count = model.getItemCount();
        // Guards the modulo below against a count of 0.
        if(count == 0)
        {
            return;
        }
        if(action == Canvas.UP)
        {
            // Adding count keeps the operand non-negative, since Java's % keeps the sign. With 5
            // items, UP from 0 gives (0+5-1)%5 = 4.
            model.setSelectedIndex((model.getSelectedIndex() + count - 1) % count);
        } else if(action == Canvas.DOWN)
        {
            model.setSelectedIndex((model.getSelectedIndex() + 1) % count);
        }
        // Repaints after any key on a non-empty list, not only UP and DOWN.
        invalidate();
    }

    public void onKeyUp(int key)
    {
        // FIRE acts on key release, not on press.
        if(DisplayManager.getInstance().getGameAction(key) == Canvas.FIRE && listener != null)
        {
            listener.onSelect(new ActionEvent(this, (byte)0));
        }
    }

    /**
     * A tap selects the item under it and fires.
     */
    public void onPointerUp(int x, int y)
    {
        int itemHeight = getItemSize(false).getHeight() + getItemGap();
        // Example: top padding 2 and a row height of 12 plus gap 2 give 14. A tap 30 px below the
        // widget top gives (30-2)/14 = 2.
        int index = (y - getAbsoluteY() - getSkin().getPadding(0)) / itemHeight;
        // Taps below the last row select nothing and do not fire.
        if(index >= 0 && index < model.getItemCount())
        {
            model.setSelectedIndex(index);
            if(listener != null)
            {
                listener.onSelect(new ActionEvent(this, (byte)0));
            }
        }
    }

    public void paintContent(OffsetGraphics graphics)
    {
        // Padding sides follow Skin: 0 top, 1 left, 3 right.
        int x = getBoundsX() + getSkin().getPadding(1);
        int y = getBoundsY() + getSkin().getPadding(0);
        int width = getWidth() - getSkin().getPadding(1) - getSkin().getPadding(3);
        for(int i = 0; i < model.getItemCount(); i++)
        {
            // A fresh widget is made for each row on every paint. The factory decides the focused
            // look from the selected index.
            Widget w = factory.createComponent(this, model.getItem(i), i, i == model.getSelectedIndex());
            w.setBoundsX(x);
            w.setBoundsY(y);
            w.setWidth(width);
            w.setHeight(w.getMinHeight());
            w.paintSelf(graphics);
            y += w.getMinHeight() + getItemGap();
        }
    }

    protected Dimension computeMinSize()
    {
        return Localizer.getInstance().getTheme().measureList(this);
    }
}
