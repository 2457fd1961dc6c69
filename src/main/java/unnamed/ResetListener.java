package unnamed;

/**
 * Callback that resets the given status panel.
 */
class ResetListener implements Callback2 {
    private final StatusPanel panel;

    ResetListener(final StatusPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onCallback() {
        this.panel.reset();
    }
}
