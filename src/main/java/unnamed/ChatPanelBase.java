/*
 * Base for a scrolling panel that lays chat messages out into width-limited lines. wrapText picks
 * a colour by message prefix, splits the message through parseColorTags into text runs and
 * emoticon tags, then packs them into DrawableList lines using getLineWidth and findWrapIndex.
 * Subclasses supply items, title and clearing. fireUpdate calls dispose on every registered
 * listener and sets lineIndex back to -1.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

public abstract class ChatPanelBase extends PaddedWidget implements ViewHost {
    protected TextFont layout = null;
    /**
     * Vertical gap between lines, used by needsScroll and calcLineCount.
     */
    protected int padding;
    protected TextFont font;
    protected String text;
    /**
     * Starts at -1, and fireUpdate sets it back to -1.
     */
    protected int lineIndex;
    private Vector listeners;

    public ChatPanelBase() {
        this(2);
    }

    public ChatPanelBase(final int padding) {
        this.padding = 0;
        this.font = TextFont.getDefault();
        this.text = null;
        this.lineIndex = -1;
        this.listeners = new Vector();
        // needsScroll measures line height with this small plain system font, not with the font
        // field.
        this.layout = TextFont.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.padding = padding;
    }

    public abstract void setItemsWithTitle(final String message, final MenuItem[] actions);

    public abstract void setItems(final MenuItem[] items);

    public abstract void clear();

    public abstract void scrollToBottom();

    public abstract void setTitle(final String status);

    public void setText(final String text) {
        this.text = text;
        this.invalidate();
    }

    /**
     * Total height is each line's height plus padding, minus one trailing gap. For example, 5
     * lines of height 12 with padding 2 take 5*14-2 = 68 pixels, so this is true when the content
     * height is under 68.
     */
    protected boolean needsScroll(final Vector vector) {
        return (this.padding + this.layout.getHeight()) * vector.size() - this.padding > this.getContentHeight();
    }

    /**
     * Returns a Vector of DrawableList lines. Images count as 16 wide, and text is measured with
     * the given handler. A piece that ends exactly at the line width closes the line. A text piece
     * that overflows is split where findWrapIndex says. color applies unless a channel prefix
     * below picks another.
     */
    protected Vector wrapText(String substring, final TextFont lineFont, int color) {
        // text color depends on the channel prefix of the message
        if (substring.startsWith("\u3010\u7ebf\u3011")) {
            color = 16743936;
        } else if (substring.startsWith("\u3010\u8b66\u3011") || substring.startsWith("\u3010\u5a5a\u3011")) {
            color = 16711704;
        } else if (substring.startsWith("\u4f60\u8bf4\u9053")) {
            color = 16777215;
        } else if (substring.startsWith("\u3010\u4e2d\u3011") || substring.startsWith("\u3010\u961f\u3011")) {
            color = 3199231;
        } else if (substring.startsWith("\u3010\u56e2\u3011")) {
            color = 243971;
        } else if (substring.startsWith("\u3010\u670d\u3011")) {
            color = 16776960;
        }
        // lineX is the width already used on the current line; a line is appended to vector when
        // it fills exactly or when the next piece overflows it.
        final Vector vector = new Vector();
        final Vector colorTags = this.parseColorTags(substring);
        DrawableList list = new DrawableList();
        int lineX = 0;
        for (int i = 0; i < colorTags.size(); ++i) {
            final Object element = colorTags.elementAt(i);
            if (element instanceof ImageRef) {
                final LinePiece imageElement = new EmoticonPiece(((ImageRef) element).index);
                final int nextX = lineX + 16;
                // For example, with line width 100 and lineX 90, 106 > 100, so the current line is
                // closed and the image starts the next one.
                if (nextX > this.getLineWidth()) {
                    vector.addElement(list);
                    (list = new DrawableList()).add(imageElement);
                    lineX = 16;
                } else if (nextX == this.getLineWidth()) {
                    list.add(imageElement);
                    vector.addElement(list);
                    list = new DrawableList();
                    lineX = 0;
                } else {
                    list.add(imageElement);
                    lineX += 16;
                }
            } else {
                substring = element.toString();
                final LinePiece textElement = LinePiece.create(substring, color);
                final int textWidth = lineFont.stringWidth(substring);
                if (lineX + textWidth > this.getLineWidth()) {
                    // Returns how many leading characters still fit after lineX, or 0 when not
                    // even the first one does.
                    final int wrapIndex = this.findWrapIndex(lineX, substring, lineFont);
                    if (wrapIndex == 0) {
                        vector.addElement(list);
                        list = new DrawableList();
                        if (lineX == 0) {
                            // not one character fits a whole line
                            list.add(textElement);
                            lineX = textWidth;
                        } else {
                            // the text is handled again at the start of the new line
                            lineX = 0;
                            i--;
                        }
                    } else {
                        // For example, with lineX 40, width 100 and a 10-char run at 10 pixels per
                        // char, wrapIndex is 6: the first 6 chars close this line and the last 4
                        // replace the current element to be laid out again.
                        final String substring2 = substring.substring(0, wrapIndex);
                        final String substring3 = substring.substring(wrapIndex);
                        list.add(LinePiece.create(substring2, color));
                        vector.addElement(list);
                        list = new DrawableList();
                        lineX = 0;
                        // the rest of the text is handled again on the next line
                        colorTags.setElementAt(substring3, i--);
                    }
                } else if (lineX + textWidth == this.getLineWidth()) {
                    list.add(textElement);
                    vector.addElement(list);
                    list = new DrawableList();
                    lineX = 0;
                } else {
                    list.add(textElement);
                    lineX += textWidth;
                }
            }
        }
        // A trailing empty line is dropped, so a message ending exactly at the width adds no blank
        // line.
        if (list.isEmpty()) {
            return vector;
        }
        vector.addElement(list);
        return vector;
    }

    /**
     * Every fit check in wrapText and findWrapIndex uses this width.
     */
    private int getLineWidth() {
        return this.getContentWidth() - 1;
    }

    /**
     * Measures growing prefixes of s: an exact fit returns that length and an overflow returns one
     * less. A string that fits entirely returns 0, which wrapText never meets because it calls
     * this only on overflow.
     */
    private int findWrapIndex(final int offset, final String s, final TextFont lineFont) {
        int wrapIndex = 0;
        for (int end = 1; end <= s.length(); end++) {
            final int width = lineFont.stringWidth(s.substring(0, end));
            if (offset + width > this.getLineWidth()) {
                wrapIndex = end - 1;
                break;
            }
            if (offset + width == this.getLineWidth()) {
                wrapIndex = end;
                break;
            }
        }
        return wrapIndex;
    }

    /**
     * Looks for each '{' and the next '}'. When EmoticonTable.lookup knows the enclosed name, the
     * text since the previous tag and then an ImageRef are added, and flagged is set when the tag
     * ends the string. Unknown names stay part of the text, and scanning resumes after their '}'.
     * For example, "hi{a}yo" with a known name a gives "hi", an image, then "yo".
     */
    protected Vector parseColorTags(final String s) {
        final Vector vector = new Vector();
        int close = -1;
        int lastEnd = -1;
        int open;
        // splits the text into plain parts and {n} image tags
        while ((open = s.indexOf(123, close + 1)) != -1) {
            if ((close = s.indexOf(125, open)) == -1) {
                break;
            }
            final int imageIndex = EmoticonTable.lookup(s.substring(open + 1, close));
            if (imageIndex == -1) {
                continue;
            }
            if (open > lastEnd + 1) {
                vector.addElement(s.substring(lastEnd + 1, open));
            }
            lastEnd = close;
            final ImageRef image = new ImageRef(imageIndex);
            image.flagged = (close == s.length() - 1);
            vector.addElement(image);
        }
        // Both are -1 only when no '{' was found, and the whole string becomes one text part.
        // Otherwise the text after the last emoticon is added if it is not empty.
        if (open == -1 && close == -1) {
            vector.addElement(s);
        } else {
            final String substring = s.substring(lastEnd + 1);
            if (substring.length() > 0) {
                vector.addElement(substring);
            }
        }
        return vector;
    }

    /**
     * For example, with content height 68, font height 12 and padding 2, (2+68)/14 = 5 lines fit.
     */
    protected int calcLineCount(final TextFont lineFont) {
        return (this.padding + this.getContentHeight()) / (lineFont.getHeight() + this.padding);
    }

    protected void fireUpdate() {
        for (int i = 0; i < this.listeners.size(); ++i) {
            ((Disposable) this.listeners.elementAt(i)).dispose();
        }
        this.lineIndex = -1;
    }

    public void addListener(final Disposable listener) {
        // Null listeners are dropped here, so fireUpdate never calls dispose on null.
        if (listener == null) {
            return;
        }
        this.listeners.addElement(listener);
    }

    public boolean isInteractive() {
        return true;
    }

    /**
     * These pointer hooks do nothing in this class.
     */
    protected void onEnter(final CommonSettingsItem commonSettingsItem) {
    }

    protected void onExit(final CommonSettingsItem commonSettingsItem) {
    }

    protected void onHover(final CommonSettingsItem commonSettingsItem) {
    }

    protected void onDrag(final CommonSettingsItem commonSettingsItem) {
    }

    protected void onRelease(final CommonSettingsItem commonSettingsItem) {
    }
}
