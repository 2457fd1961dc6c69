package unnamed;

import java.util.Vector;

/**
 * Focus listeners of a widget: a focused widget may start scrolling its text, an unfocused one
 * is reset.
 */
final class EventDispatcher
{
    private Vector listeners = new Vector();

    final void addListener(ButtonRenderer listener)
    {
        if(!listeners.contains(listener))
        {
            listeners.addElement(listener);
        }
    }

    final void notifyChanged(Widget widget)
    {
        for(int i = 0; i < listeners.size(); i++)
        {
            if(widget.isMirrored())
            {
                ((ButtonRenderer)listeners.elementAt(i)).truncateIfNeeded(widget);
            } else
            {
                ButtonRenderer.commitEdit(widget);
            }
        }
    }
}
