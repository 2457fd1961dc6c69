/*
 * Callback that clears the given chat panel each time it fires.
 */
package unnamed;

class ResetListener implements SimpleCallback {
    private final ChatPanelBase panel;

    ResetListener(final ChatPanelBase panel) {
        this.panel = panel;
    }

    @Override
    public void onCallback() {
        this.panel.clear();
    }
}
