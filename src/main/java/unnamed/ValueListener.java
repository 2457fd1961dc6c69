package unnamed;

/**
 * Told the newly selected index of a choice.
 */
public interface ValueListener
{
    /**
     * ViewController calls this only when the index differs from the previous one.
     */
    void onValue(int value);
}
