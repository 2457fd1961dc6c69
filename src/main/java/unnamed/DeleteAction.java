package unnamed;

/**
 * Soft command of a text field that deletes the character before the cursor.
 */
final class DeleteAction extends MenuItem
{
    private T9TextInput input;

    DeleteAction(T9TextInput input, String label)
    {
        super(label);
        this.input = input;
    }

    public final void onSelect(ActionEvent e)
    {
        input.deleteChar();
    }
}
