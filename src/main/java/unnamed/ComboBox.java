package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Combo box: shows the selected option with an arrow. Left and right step through the options,
 * wrapping at the ends; fire (or a tap) opens the options as a list to pick from; up and down
 * leave it to the form. The value listener and the callback are told of each pick.
 */
public final class ComboBox extends SelectList {
    private Callback callback;

    public ComboBox(final Object[] items) {
        super(items);
        setHovered(false);
    }

    protected final String getSkinName() {
        return "ChoiceGroup";
    }

    public final void setListener(final ValueListener listener) {
        getModel().setListener(listener);
    }

    public final void setCallback(final Callback callback) {
        this.callback = callback;
    }

    public final void setSelectedIndex(final int index) {
        getModel().setSelectedIndex(index);
        invalidate();
    }

    private void step(final int step) {
        final int count = getItemCount();
        if (count > 0) {
            pick((getSelectedIndex() + step + count) % count);
        }
    }

    private void pick(final int index) {
        setSelectedIndex(index);
        if (callback != null) {
            callback.onSelect(new ActionEvent(this, (byte) 0));
        }
    }

    public final void onKeyDown(final int key) {
        final int action = DisplayManager.getInstance().getGameAction(key);
        // hovered keeps left and right on the badge; the form moves the focus on up and down
        setHovered(action == Canvas.LEFT || action == Canvas.RIGHT);
        if (action == Canvas.LEFT) {
            step(-1);
        } else if (action == Canvas.RIGHT) {
            step(1);
        }
    }

    public final void onKeyUp(final int key) {
        if (DisplayManager.getInstance().getGameAction(key) == Canvas.FIRE) {
            popup();
        }
    }

    public final void onPointerUp(final int x, final int y) {
        popup();
    }

    private void popup() {
        final int index = showPopup(null);
        if (index >= 0) {
            pick(index);
        }
    }

    public final void paintContent(final OffsetGraphics g) {
        Localizer.getInstance().getTheme().paintComboBox(g, this);
    }

    protected final Dimension computeMinSize() {
        return Localizer.getInstance().getTheme().measureComboBox(this);
    }
}
