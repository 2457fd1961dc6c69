package unnamed;

/**
 * An open group of commands on a form: while it is set, keys and the pointer go to its target.
 */
final class CommandGroup
{
    private Widget target;

    private boolean pressed;

    CommandGroup(Widget target)
    {
        this.target = target;
    }

    final Widget getTarget()
    {
        return target;
    }

    final void setPressed(boolean pressed)
    {
        this.pressed = pressed;
    }
}
