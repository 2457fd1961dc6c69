package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * Multi-line text area drawn by the theme. Its lines break at "\n" and, with more than one row,
 * where the next word would pass the width. Fire opens the phone's text editor on an editable
 * area; the typed text replaces the area's text and the callback is told.
 */
public class TextArea extends Widget {
    private String text;
    private final int rows;
    private final int columns;
    /**
     * The longest text the phone's editor accepts for this area, unless setMaxLength changes it.
     */
    private int maxLength = 512;
    private int constraints;
    private boolean readOnly;
    private Callback callback;
    private boolean firePressed;
    private Vector lines;
    /**
     * Lines are rebuilt whenever the content width differs from the width they were wrapped for.
     * -1 marks that no wrapping has happened yet.
     */
    private int linesWidth = -1;

    public TextArea(final String text, final int rows, final int columns) {
        this.rows = rows;
        this.columns = columns;
        setText(text);
    }

    public TextArea(final String text, final byte style) {
        // The style is ignored. One row means addWrapped never breaks a line.
        this(text, 1, 20);
    }

    public TextArea(final byte style) {
        this("", style);
    }

    protected String getSkinName() {
        return "TextArea";
    }

    public final String getText() {
        return text;
    }

    public void setText(final String text) {
        // Null is stored as "", so getLines and the editor always get a string.
        this.text = text == null ? "" : text;
        // Dropping the lines makes the next getLines wrap the new text.
        lines = null;
        setLayoutValid(true);
        invalidate();
    }

    /**
     * Same as setText (the name the package task's presets use).
     */
    public final void send(final String text) {
        setText(text);
    }

    public void setTextEnd(final String text) {
        setText(text);
    }

    public final int getRows() {
        return rows;
    }

    public final int getColumns() {
        return columns;
    }

    public final int getLineGap() {
        return 2;
    }

    /**
     * The input constraints; 0x10000 (as TextField.PASSWORD) masks the text.
     */
    public final int getFlags() {
        return constraints;
    }

    public final void setInputConstraint(final int constraint) {
        constraints = constraint;
    }

    public final void setMaxLength(final int maxLength) {
        this.maxLength = maxLength;
    }

    public final void setReadOnly() {
        readOnly = true;
    }

    protected boolean isEditable() {
        return !readOnly;
    }

    public final void setCallback(final Callback callback) {
        this.callback = callback;
    }

    public final int getOptionCount() {
        return getLines().size();
    }

    public final String getOption(final int i) {
        return (String) getLines().elementAt(i);
    }

    private Vector getLines() {
        // The width left after skin paddings 1 and 3. It can be zero or negative, and then no line
        // is broken.
        final int width = getWidth() - getSkin().getPadding(1) - getSkin().getPadding(3);
        if (lines == null || width != linesWidth) {
            lines = new Vector();
            linesWidth = width;
            int start = 0;
            int end;
            // Each "\n" ends a line and is itself dropped. "a\nb" gives "a" and "b". A trailing
            // "\n" gives an empty last line, and "" gives one empty line.
            while ((end = text.indexOf('\n', start)) != -1) {
                addWrapped(text.substring(start, end), width);
                start = end + 1;
            }
            addWrapped(text.substring(start), width);
        }
        return lines;
    }

    /**
     * A single-row area keeps the line whole; otherwise it breaks after the last space that
     * fits, or inside a word wider than the width.
     */
    private void addWrapped(String line, final int width) {
        final TextFont font = getSkin().getFont();
        // A one-character line stays whole even when it is too wide, so the loop always ends.
        while (rows > 1 && width > 0 && line.length() > 1 && font.stringWidth(line) > width) {
            // end starts at 1, so each pass cuts off at least one character.
            int end = 1;
            while (end < line.length() && font.substringWidth(line, end + 1) <= width) {
                end++;
            }
            // The search starts at end, so a space just after the part that fits still counts.
            // With "ab cd" and end 4, the space at 2 gives "ab " and "cd". A space at index 0 is
            // ignored.
            final int space = line.lastIndexOf(' ', end);
            if (space > 0) {
                end = space + 1;
            }
            lines.addElement(line.substring(0, end));
            line = line.substring(end);
        }
        lines.addElement(line);
    }

    /**
     * Fire opens the editor on release when this area saw the press, or when the press put the
     * text field into its editing mode (the field keeps fire presses to itself; the press that
     * ends the editing mode opens nothing).
     */
    public void onKeyDown(final int key) {
        // Only an editable area records the press, and any other key clears the flag.
        firePressed = isEditable() && DisplayManager.getInstance().getGameAction(key) == Canvas.FIRE;
    }

    public void onKeyUp(final int key) {
        if ((firePressed || isHovered()) && DisplayManager.getInstance().getGameAction(key) == Canvas.FIRE) {
            // The flag is cleared first, so only one editor opens per press.
            firePressed = false;
            refresh();
        }
    }

    /**
     * Opens the phone's text editor on this area's text.
     */
    final void refresh() {
        DisplayManager.getInstance().showTextInput(this, maxLength, constraints, text, false, "");
    }

    /**
     * Receives the text typed in the phone's editor.
     */
    protected void onTextEntered(final String typed) {
        // The text is set before the callback runs, so the callback sees it. A null result is
        // stored as "".
        setText(typed);
        if (callback != null) {
            // The callback gets an ActionEvent with this area as its source and code 0.
            callback.onSelect(new ActionEvent(this, (byte) 0));
        }
    }

    public void paintContent(final OffsetGraphics g) {
        Localizer.getInstance().getTheme().paintTextArea(g, this);
    }

    protected Dimension computeMinSize() {
        return Localizer.getInstance().getTheme().measureTextArea(this);
    }
}
