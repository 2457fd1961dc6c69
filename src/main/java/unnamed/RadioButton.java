package unnamed;

/**
 * Button with a round mark that is set once it is pressed.
 */
public final class RadioButton extends Button {
    private boolean selected;

    public RadioButton(final String text) {
        super(text, null);
    }

    /**
     * Localizer has no default for "RadioButton", so this button gets the default skin unless a
     * theme adds one.
     */
    protected final String getSkinName() {
        return "RadioButton";
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void toggle() {
        // Set before super.toggle and never cleared here, so pressing again leaves the button
        // selected.
        selected = true;
        super.toggle();
    }

    public final void paintContent(final OffsetGraphics g) {
        Localizer.getInstance().getTheme().paintRadioButton(g, this);
    }

    protected final Dimension computeMinSize() {
        return Localizer.getInstance().getTheme().measureRadioButton(this);
    }
}
