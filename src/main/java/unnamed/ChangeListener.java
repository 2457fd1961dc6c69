package unnamed;

/**
 * Told when a text field changes: type 0 deleted, 1 typed, 2 replaced; pos is the cursor.
 */
public interface ChangeListener
{
    void onChange(int type, int pos);
}
