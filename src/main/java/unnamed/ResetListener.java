package unnamed;

/**
 * Callback that resets the given status panel.
 */
class ResetListener implements Callback2 {
    private final ChatPanelBase panel;

    ResetListener(final ChatPanelBase panel) {
        this.panel = panel;
    }

    @Override
    public void onCallback() {
        this.panel.clear();
    }
}
