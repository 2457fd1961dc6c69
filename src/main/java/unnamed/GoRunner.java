package unnamed;

/**
 * The runner whose screen RefreshListener refreshes. Nothing in the program creates one, so it has
 * only what RefreshListener calls.
 */
final class GoRunner {
    /**
     * Returns the runner it is given, null included.
     */
    static GoRunner getScreen(GoRunner runner) {
        return runner;
    }

    /**
     * Does nothing, so a refresh has no effect.
     */
    void update() {
    }
}
