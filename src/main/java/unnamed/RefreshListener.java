/*
 * Callback that tells the GoRunner's screen to update each time it fires.
 */
package unnamed;

class RefreshListener implements SimpleCallback {
    private final GoRunner runner;

    RefreshListener(final GoRunner runner) {
        this.runner = runner;
    }

    @Override
    public void onCallback() {
        GoRunner.getScreen(this.runner).update();
    }
}
