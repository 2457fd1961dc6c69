/*
 * Callback that enables the owner panel's option only while the combo box's first entry (index 0)
 * is selected, and disables it otherwise.
 */
package unnamed;

class StateToggleListener implements Callback {
    private final ComboBox choice;
    private final ConfigPanel owner;

    StateToggleListener(final ConfigPanel owner, final ComboBox choice) {
        this.owner = owner;
        this.choice = choice;
    }

    @Override
    public void onSelect(final ActionEvent event) {
        ConfigPanel.setOptionEnabled(this.owner, this.choice.getSelectedIndex() == 0);
    }
}
