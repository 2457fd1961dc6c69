package unnamed;

/**
 * A callback without arguments.
 */
interface Callback2 {
    void onCallback();
}
