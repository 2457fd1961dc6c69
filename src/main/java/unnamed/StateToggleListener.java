package unnamed;

/**
 * Enables the owner's option exactly when the first choice (index 0) is selected.
 */
class StateToggleListener implements CommandListener {
    private final ChoiceField choice;
    private final SettingsForm owner;

    StateToggleListener(final SettingsForm owner, final ChoiceField choice) {
        this.owner = owner;
        this.choice = choice;
    }

    @Override
    public void onEvent(final Event event) {
        SettingsForm.setOptionEnabled(this.owner, this.choice.getSelectedIndex() == 0);
    }
}
