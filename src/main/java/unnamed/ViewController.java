package unnamed;

import java.util.Vector;

/**
 * The items of a list and which one is selected. A listener is told each new selection.
 */
public final class ViewController
{
    private Vector items;

    private int selectedIndex;

    private ValueListener listener;

    public ViewController(Vector items)
    {
        // The vector is kept by reference, so later changes to it show here.
        this.items = items;
    }

    public final Object getItem(int index)
    {
        // An index out of range gives null instead of throwing.
        if(index < 0 || index >= items.size())
        {
            return null;
        }
        return items.elementAt(index);
    }

    public final int getItemCount()
    {
        return items.size();
    }

    public final int getSelectedIndex()
    {
        return selectedIndex;
    }

    public final void setSelectedIndex(int index)
    {
        int old = selectedIndex;
        // The index is stored without a range check, so getItem may give null for it.
        selectedIndex = index;
        handle(this, old, index);
    }

    public final void setListener(ValueListener listener)
    {
        this.listener = listener;
    }

    /**
     * Tells the listener of a selection change from oldIndex to newIndex.
     */
    static void handle(ViewController model, int oldIndex, int newIndex)
    {
        // Setting the same index again tells no one. The listener gets only the new index.
        if(oldIndex != newIndex && model.listener != null)
        {
            model.listener.onValue(newIndex);
        }
    }
}
