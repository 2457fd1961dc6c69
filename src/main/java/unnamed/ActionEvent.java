package unnamed;

/**
 * The widget or menu item that fired an action.
 */
public class ActionEvent
{
    private Object source;

    public ActionEvent(Object source, byte type)
    {
        this.source = source;
    }

    public final Object getSource()
    {
        return source;
    }
}
