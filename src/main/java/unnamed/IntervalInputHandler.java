package unnamed;

/**
 * Applies a typed interval to its task once input is confirmed.
 */
public final class IntervalInputHandler
implements ChangeListener
{
    private PackageTask owner;

    private final T9TextInput input;
    IntervalInputHandler(PackageTask packagetask, T9TextInput t9textinputscreen)
    {
        owner = packagetask;
        input = t9textinputscreen;
    }

    /**
     * type and pos are ignored; every change reparses the whole trimmed text. Text that is no long
     * is replaced by the current interval.
     */
    public final void onChange(int type, int pos)
    {
        String s = input.getText().trim();
        long interval;
        try
        {
            interval = Long.parseLong(s);
            PackageTask.setIntervalMs(owner, interval);
        }
        catch(Exception ex)
        {
            input.setText(new StringBuffer().append(PackageTask.formatInterval(owner)).toString());
        }
    }

}
