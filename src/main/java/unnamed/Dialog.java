/*
 * Shows a body widget with command buttons, records which button was chosen, and can close itself
 * after a deadline. showDialog builds the dialog, adds the commands and the center widget, sets an
 * optional deadline, calls show and returns whatever result is stored by then; confirm wraps it
 * with a single button. onDefaultButtonSet stores the chosen item and dismisses, and onTick closes
 * the dialog once the deadline passes. Setting the finished flag stops dismissOverlay and
 * addSelectButton from reaching the superclass.
 */
package unnamed;

public class Dialog extends ScreenForm {
    private boolean hidden;
    private long deadline;
    private MenuItem result;
    private boolean finished;
    private int type;
    /**
     * A negative value means no margins were ever passed to the six-argument show, so show() lays
     * out instead of reusing margins.
     */
    private int topMargin = -1;
    private int bottomMargin;
    private int leftMargin;
    private int rightMargin;
    private boolean animate;
    private boolean autoHide = true;
    private boolean needsLayout = true;

    public Dialog(String titleKey) {
        this();
        setTitle(titleKey);
    }

    public Dialog() {
        this("Dialog", "DialogTitle");
    }

    /**
     * Both strings are skin keys resolved through Localizer; the form's own skin gets alpha 0 and
     * no image.
     */
    private Dialog(String title, String center) {
        super((byte) 0);
        setTitle(Localizer.getInstance().getSkin(title));
        setTitleItem(Localizer.getInstance().getSkin(center));
        super.getSkin().setAlpha(0);
        super.getSkin().setImage(null, false);
    }

    public final void setTitle(Skin center) {
        getCenterPanel().setSkin(center);
    }

    final void clearStyleCaches(WidgetTheme style) {
        setTransitionOut((Transition) null);
        setTransitionIn((Transition) null);
    }

    public final MenuItem show(int topMargin, int bottomMargin, int leftMargin, int rightMargin, boolean animate, boolean needsLayout) {
        this.topMargin = topMargin;
        this.bottomMargin = bottomMargin;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.animate = animate;
        hidden = false;
        this.needsLayout = needsLayout;
        super.animateTransition(topMargin, bottomMargin, leftMargin, rightMargin, animate, needsLayout);
        return result;
    }

    /**
     * The button is labelled with label, the body shows text, and title is the dialog title. True
     * only if the chosen item is that same button instance.
     */
    public static boolean confirm(String title, String text, String label) {
        MenuItem result = new MenuItem(label);
        TextArea centerPanel = new TextArea(text, 3, 30);
        centerPanel.setSkin(Localizer.getInstance().getSkin("DialogBody"));
        centerPanel.setReadOnly();
        // A zero timeout sets no deadline. The result is compared by identity, so a different item
        // with the same label does not count.
        return showDialog(title, centerPanel, new MenuItem[] { result }, 4, null, 0L, null) == result;
    }

    public static MenuItem showDialog(String title, Widget center, MenuItem[] commands, int timer, Picture parentForm, long timeout, Transition overlayForm) {
        Dialog dialog = new Dialog(title);
        dialog.type = 4;
        dialog.setTransitionIn((Transition) null);
        dialog.setTransitionOut((Transition) null);
        // Cleared so that a dialog closed without any button, for example by the deadline, returns
        // null.
        dialog.result = null;
        if (commands != null) {
            for (int i = 0; i < commands.length; ++i) {
                dialog.addCommand(commands[i]);
            }
        }
        dialog.setLayout(new BorderLayout());
        dialog.add("Center", center);
        // For example, a timeout of 5000 sets the deadline 5000 ms after now, and onTick dismisses
        // at the first tick at or after it.
        if (timeout != 0L) {
            dialog.deadline = System.currentTimeMillis() + timeout;
        }
        dialog.show();
        return dialog.result;
    }

    protected final void onShown() {
        if (type > 0) {
            DisplayManager.signalDialog(type);
        }
    }

    public final void show() {
        hidden = false;
        // Margins were stored by an earlier positioned show, so they are replayed along with the
        // stored animate and layout flags.
        if (topMargin >= 0) {
            show(topMargin, bottomMargin, leftMargin, rightMargin, animate, needsLayout);
            return;
        }
        if (needsLayout) {
            super.animateLayout();
            return;
        }
        needsLayout = false;
        hidden = false;
        if (topMargin >= 0) {
            show(topMargin, bottomMargin, leftMargin, rightMargin, animate, false);
            return;
        }
        // Reached when there are no stored margins and no pending layout, so it lays out without
        // animation.
        layoutWithAnimation(false);
    }

    public final void dismissOverlay() {
        hidden = true;
        // hidden is set even when finished blocks the superclass dismissal.
        if (!finished) {
            super.dismissOverlay();
        }
    }

    protected final void onDefaultButtonSet(MenuItem item) {
        result = item;
        // With autoHide on, a disabled item is still recorded as the result but leaves the dialog
        // open.
        if (finished || (autoHide && item.isEnabled())) {
            dismissOverlay();
        }
    }

    public final boolean onTick() {
        if (deadline != 0L && System.currentTimeMillis() >= deadline) {
            // Reset to zero so the deadline triggers only one dismissal.
            deadline = 0L;
            dismissOverlay();
        }
        return false;
    }

    protected final void resizeContent(int x, int y) {
        // walk past stacked dialogs to the first underlying form
        ScreenForm expandingDialog2;
        // Skips every overlay that is itself a Dialog, so the resize is applied to the nearest
        // non-dialog form.
        for (expandingDialog2 = getOverlay(); expandingDialog2 instanceof Dialog; expandingDialog2 = expandingDialog2.getOverlay()) {}
        expandingDialog2.setSize(new Dimension(x, y));
        expandingDialog2.setLayoutValid(true);
        expandingDialog2.relayout();
        super.resizeContent(x, y);
    }

    final boolean isFinished() {
        return finished;
    }

    final void ensureCyclicItems() {
        // From here on, dismissOverlay and addSelectButton no longer call the superclass.
        finished = true;
    }

    final void addSelectButton() {
        if (!finished) {
            super.addSelectButton();
        }
    }

    final boolean isHidden() {
        return hidden;
    }
}
