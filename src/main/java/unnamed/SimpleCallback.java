package unnamed;

/**
 * A callback without arguments.
 */
interface SimpleCallback {
    /**
     * Takes no arguments and returns no result; implementations carry whatever state they need.
     */
    void onCallback();
}
