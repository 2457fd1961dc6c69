package unnamed;

import java.util.Vector;

/**
 * Focus listeners of a widget: a focused widget may start scrolling its text, an unfocused one
 * is reset.
 */
final class FocusListeners
{
    private Vector listeners = new Vector();

    final void addListener(DefaultTheme listener)
    {
        // A duplicate is ignored, so each listener runs once per notification.
        if(!listeners.contains(listener))
        {
            listeners.addElement(listener);
        }
    }

    final void notifyChanged(Widget widget)
    {
        for(int i = 0; i < listeners.size(); i++)
        {
            // A focused widget goes to each listener. An unfocused one is reset once per
            // registered listener.
            if(widget.isFocused())
            {
                ((DefaultTheme)listeners.elementAt(i)).truncateIfNeeded(widget);
            } else
            {
                DefaultTheme.commitEdit(widget);
            }
        }
    }
}
