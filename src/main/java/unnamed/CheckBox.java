/*
 * A Button that keeps its own selected flag, flips it on every toggle before Button's toggle runs,
 * and leaves painting and minimum size to the current theme from Localizer.
 */
package unnamed;

public final class CheckBox extends Button {
    private boolean selected = false;

    /**
     * Only the no-argument constructor is public, so each CheckBox starts with an empty label and
     * unselected.
     */
    private CheckBox(final String s) {
        super(s, null);
    }

    @Override
    protected final String getSkinName() {
        return "CheckBox";
    }

    public final boolean isChecked() {
        return this.selected;
    }

    @Override
    public final void toggle() {
        this.selected = !this.selected;
        super.toggle();
    }

    @Override
    public final void paintContent(final OffsetGraphics offsetGraphics) {
        Localizer.getInstance().getTheme().paintCheckBox(offsetGraphics, this);
    }

    @Override
    protected final Dimension computeMinSize() {
        return Localizer.getInstance().getTheme().measureCheckBox(this);
    }

    @Override
    protected final String describeBounds() {
        return new StringBuffer(String.valueOf(super.describeBounds())).append(", selected = ").append(this.selected).toString();
    }

    public CheckBox() {
        this("");
    }
}
