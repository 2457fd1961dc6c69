package unnamed;

/**
 * Listener of a chat panel, told when the panel's lines are built anew.
 */
public interface Disposable {
    void dispose();
}
