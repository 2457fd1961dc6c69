package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * The console in the centre of the main menu: a status line at the top, below it the colour log
 * of messages or, while one is open, a list of entries under its title; an error box and a
 * picture are drawn over them. The second soft key (forwarded by MainMenuScreen) or fire runs
 * the chosen entry.
 */
public final class ChoiceMenu extends ChatPanelBase {
    /** Messages kept in the log; older ones are dropped. */
    private static final int MAX_MESSAGES = 40;
    private static final int STATUS_COLOR = 65280;

    private final Vector messages = new Vector();
    private Vector logLines = new Vector();
    private int wrappedWidth = -1;
    private int wrappedCount;
    private MainMenuScreen screen;
    private MenuItem[] rootItems;
    private MenuItem[] items;
    private String listTitle;
    private boolean listShown;
    private int selected;
    private String error;
    private Picture picture;

    public ChoiceMenu(final byte style) {
        super();
    }

    public final void setHeaderImage(final MainMenuScreen screen) {
        this.screen = screen;
    }

    public final void setTitle(final String status) {
        setText(status);
    }

    /**
     * Adds text to the log in color; "\n" starts a new line and {code} shows an emoticon.
     */
    public final void showMessage(final String message, final int color) {
        synchronized (messages) {
            messages.addElement(new Object[]{message == null ? "" : message, new Integer(color)});
            if (messages.size() > MAX_MESSAGES) {
                messages.removeElementAt(0);
                wrappedWidth = -1;
            }
        }
        scrollToBottom();
    }

    public final void clear() {
        synchronized (messages) {
            messages.removeAllElements();
            wrappedWidth = -1;
        }
        fireUpdate();
        invalidate();
    }

    public final void scrollToBottom() {
        lineIndex = -1;
        invalidate();
    }

    public final void setItems(final MenuItem[] items) {
        rootItems = items;
    }

    /**
     * Opens the list of the main menu's entries.
     */
    public final void show() {
        setItemsWithTitle(null, rootItems);
    }

    /**
     * Closes the open list.
     */
    public final void hide() {
        listShown = false;
        invalidate();
    }

    /**
     * Opens items as the list under title (none when null); null items close the list.
     */
    public final void setItemsWithTitle(final String title, final MenuItem[] items) {
        this.items = items;
        listTitle = title;
        selected = 0;
        listShown = items != null && items.length > 0;
        invalidate();
    }

    public final void showError(final String message) {
        error = message;
        invalidate();
    }

    public final TextFont getSettings() {
        return layout;
    }

    /**
     * Shows form over the log, or removes the picture when form is null.
     */
    public final void setForm(final Picture form) {
        picture = form;
        invalidate();
    }

    final boolean isListShown() {
        return listShown;
    }

    final int getSelectedIndex() {
        return selected;
    }

    /**
     * The wrapped lines of the log, oldest first.
     */
    final Vector getLogLines() {
        synchronized (messages) {
            final int width = getContentWidth();
            if (width != wrappedWidth || wrappedCount != messages.size()) {
                final Vector lines = new Vector();
                for (int i = 0; i < messages.size(); i++) {
                    final Object[] m = (Object[]) messages.elementAt(i);
                    appendWrapped(lines, (String) m[0], ((Integer) m[1]).intValue());
                }
                logLines = lines;
                wrappedWidth = width;
                wrappedCount = messages.size();
            }
            return logLines;
        }
    }

    private void appendWrapped(final Vector lines, final String text, final int color) {
        int start = 0;
        int end;
        while ((end = text.indexOf('\n', start)) != -1) {
            appendAll(lines, wrapText(text.substring(start, end), layout, color));
            start = end + 1;
        }
        appendAll(lines, wrapText(text.substring(start), layout, color));
    }

    private static void appendAll(final Vector to, final Vector from) {
        for (int i = 0; i < from.size(); i++) {
            to.addElement(from.elementAt(i));
        }
    }

    /**
     * Runs the chosen entry: the list closes and the screen gets its 登录/菜单 soft keys back
     * first, so an entry may open a list of its own.
     */
    final void choose() {
        if (!listShown) {
            return;
        }
        final MenuItem item = items[selected];
        hide();
        if (screen != null) {
            screen.setOffline();
        }
        item.onSelect(new ActionEvent(item, (byte) 0));
    }

    /**
     * Any key closes the error box. In a list, up and down move the choice and the second soft
     * key or fire runs it; the first soft key is left to the 返回 entry. Without a list, up and
     * down scroll the log.
     */
    public final void onKeyDown(final int key) {
        if (error != null) {
            error = null;
            invalidate();
            return;
        }
        final int action = DisplayManager.getInstance().getGameAction(key);
        if (listShown) {
            if (key == ScreenForm.keyRightSoft || action == Canvas.FIRE) {
                choose();
            } else if (key == ScreenForm.keyLeftSoft) {
                if (screen != null) {
                    MainMenuScreen.clearCommandSent(screen);
                }
            } else if (action == Canvas.UP) {
                selected = (selected + items.length - 1) % items.length;
                invalidate();
            } else if (action == Canvas.DOWN) {
                selected = (selected + 1) % items.length;
                invalidate();
            }
            return;
        }
        final int lines = getLogLines().size();
        final int first = lineIndex == -1 ? Math.max(0, lines - visibleLogLines()) : lineIndex;
        if (action == Canvas.UP && first > 0) {
            lineIndex = first - 1;
            invalidate();
        } else if (action == Canvas.DOWN && lineIndex != -1) {
            lineIndex = first + visibleLogLines() >= lines - 1 ? -1 : first + 1;
            invalidate();
        }
    }

    private int lineHeight() {
        return layout.getHeight() + padding;
    }

    private Vector statusLines() {
        return text == null ? new Vector() : wrapText(text, layout, STATUS_COLOR);
    }

    private int visibleLogLines() {
        return (getContentHeight() - statusLines().size() * lineHeight()) / lineHeight();
    }

    protected final Dimension computeMinSize() {
        return new Dimension(0, layout.getHeight() * 3);
    }

    public final void paintContent(final OffsetGraphics g) {
        final Skin skin = getSkin();
        final int x = getBoundsX() + skin.getPadding(1);
        int y = getBoundsY() + skin.getPadding(0);
        final int w = getContentWidth();
        final int bottom = y + getContentHeight();
        final int lh = lineHeight();
        g.setColor(0);
        g.fillRect(getBoundsX(), getBoundsY(), getWidth(), getHeight());
        g.setTheme(layout);
        final Vector status = statusLines();
        y = paintLines(g, status, 0, status.size(), x, y);
        g.setColor(0x404040);
        g.drawLine(x, y - 1, x + w, y - 1);
        final int top = y;
        if (listShown) {
            final MenuItem[] shown = items;
            if (listTitle != null) {
                final Vector title = new Vector();
                appendWrapped(title, listTitle, 0xFFFFFF);
                y = paintLines(g, title, 0, title.size(), x, y);
            }
            final int rows = Math.max(1, (bottom - y) / lh);
            final int first = Math.max(0, Math.min(selected - rows + 1, shown.length - rows));
            for (int i = first; i < shown.length && i < first + rows; i++, y += lh) {
                if (i == selected) {
                    g.setColor(0x2050A0);
                    g.fillRect(x, y, w, lh);
                }
                g.setColor(0xFFFFFF);
                g.drawString(shown[i].getLabel(), x + 2, y);
            }
        } else {
            final Vector lines = getLogLines();
            final int rows = (bottom - y) / lh;
            final int first = lineIndex == -1 ? Math.max(0, lines.size() - rows) : lineIndex;
            paintLines(g, lines, first, Math.min(lines.size(), first + rows), x, y);
        }
        if (picture != null) {
            g.drawSprite(picture, x + (w - picture.getWidth()) / 2, top + (bottom - top - picture.getHeight()) / 2);
        }
        if (error != null) {
            final Vector lines = wrapText(error, layout, 0xFF2020);
            final int h = lines.size() * lh + 6;
            final int by = top + Math.max(0, (bottom - top - h) / 2);
            g.setColor(0x202020);
            g.fillRect(x, by, w, h);
            g.setColor(0xFF2020);
            g.drawRect(x, by, w - 1, h - 1);
            paintLines(g, lines, 0, lines.size(), x + 3, by + 3);
        }
    }

    /**
     * Draws lines from..to-1 one below the other from y and returns the y below the last.
     */
    private int paintLines(final OffsetGraphics g, final Vector lines, final int from, final int to, final int x, int y) {
        for (int i = from; i < to; i++) {
            ((DrawableList) lines.elementAt(i)).paint(g, layout, x, y);
            y += lineHeight();
        }
        return y;
    }
}
