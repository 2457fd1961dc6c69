/*
 * Multi-tap phone-keypad text field. onKeyDown enters or leaves edit mode and swaps the delete and
 * T9 soft keys onto the window. onKeyUp passes keys to handleKey, which turns digit presses into
 * characters through lazily built per-mode tables. Repeated taps of one key replace the pending
 * character until another key is pressed or the commit timeout passes in onTick. onTick also
 * blinks the cursor and turns a held key into its digit. Listeners hear type 0 after a delete,
 * type 1 for a new character, and type 2 when text is set or a pending character is replaced.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

public class T9TextInput extends TextArea {
    /**
     * Private and never written here, so every instance starts with useSoftKeyCache true.
     */
    private static boolean predictiveEnabled = true;
    /**
     * Time of the last cursor blink toggle; onTick measures blinkOnMs and blinkOffMs from it.
     */
    private long blinkTimestamp = System.currentTimeMillis();
    private boolean cursorVisible = true;
    /**
     * -1 means no position yet; setText moves such a value to the end of the text.
     */
    private int cursorPos = -1;
    private boolean keyDown;
    /**
     * Set on key down; onTick compares it with 800 ms to detect a long press while keyDown holds.
     */
    private long keyPressTime;
    private boolean softKeysEnabled = true;
    private long lastInputTime;
    /**
     * Snapshot of the text before the first tap of a multi-tap run; each later tap rebuilds the
     * text from it, so the earlier candidate is replaced, not appended.
     */
    private String preEditText;
    private int commitTimeout = 1000;
    /**
     * True while the last inserted character can still be swapped by tapping the same key again.
     */
    private boolean pendingCommit;
    private int tapCount = 0;
    private int lastKey;
    private int currentKey;
    private static String deleteLabel = "删除";
    private static String t9Label = "T9输入";
    private boolean skipNextPress;
    private MenuItem savedSoftKey;
    /**
     * Filled on the first handleKey call: mode name ("ABC", "abc", "123") to a table of key code
     * to the characters that key cycles through.
     */
    private static Hashtable charMaps;

    private String inputMode = "Abc";

    private static String[] INPUT_MODES = {"Abc", "ABC", "abc", "123"};

    private String[] modeCycle = INPUT_MODES;

    /**
     * Modes whose case applyCase decides per keystroke; "Abc" is added when charMaps is first
     * built and has no table of its own.
     */
    private static Vector capitalModes = new Vector();

    private Vector listeners = null;

    private int blinkOnMs = 800;

    private int blinkOffMs = 200;

    /**
     * When true, the window's soft keys are saved on entering edit mode and put back on leaving
     * it.
     */
    private boolean useSoftKeyCache = predictiveEnabled;
    private MenuItem[] savedSoftKeys;
    private MenuItem deleteKey = new DeleteAction(this, deleteLabel);
    private MenuItem t9Key = new RefreshAction(this, t9Label);

    private static char[] SYMBOLS = {'.', ',', '?', '!', '$', '@', '\'', '-', '_', ')', '(', ':',
            ';', '&', '/', '~', '\\', '%', '*', '#', '+', '>', '=', '<', '"'};
    /**
     * Index i belongs to key KEY_NUM0 + i, which works because the MIDP digit key codes are
     * consecutive. For example, key 2 gives A, B, C, 2, then wraps to A on the fifth tap.
     */
    private static final String[] KEY_CHARS = new String[]{" 0", ".,?!'\"1-()@/:_", "ABC2",
            "DEF3", "GHI4", "JKL5", "MNO6", "PQRS7", "TUV8", "WXYZ9"
    };

    public T9TextInput() {
        super((byte) 0);
    }

    public T9TextInput(String value) {
        super(value, 1, 20);
    }

    /**
     * Deletes the character before the cursor and moves the cursor back one; with the cursor at 0
     * it removes the first character instead. For example, "abc" with the cursor at 2 becomes "ac"
     * with the cursor at 1. Any multi-tap run ends first, so the next tap starts a new character.
     */
    protected final void deleteChar() {
        this.resetMultiTap();
        String oldText = this.getText();

        if (oldText.length() > 0) {
            if (this.cursorPos > 0)
                this.cursorPos--;

            super.setText(new StringBuffer(String.valueOf(oldText.substring(0, this.cursorPos))).append(oldText.substring(this.cursorPos + 1, oldText.length())).toString());
            this.notifyListeners(0, this.cursorPos);
        }
    }

    protected final String getSkinName() {
        return "TextField";
    }

    private void resetMultiTap() {
        this.pendingCommit = false;
        this.preEditText = null;
        this.tapCount = 0;
    }

    public final boolean isPendingCommit() {
        return pendingCommit;
    }

    private void setInputMode(String mode) {
        this.inputMode = mode;
        this.invalidate();
    }

    public final String getInputMode() {
        return inputMode;
    }

    // upper case at the start of a sentence, lower case otherwise
    private String applyCase(String mode) {
        // Starts just left of the cursor. With a pending character it steps one further left, so
        // the candidate being tapped does not decide its own case.
        int pos = this.cursorPos - 1;
        if (this.pendingCommit)
            pos--;

        String text = this.getText();
        // Clamps a cursor that lies past the end of the text so charAt stays in range.
        if (pos >= text.length())
            pos = text.length() - 1;

        // Skips spaces backwards. A '.' gives upper case and any other character gives lower case,
        // so "hi. " with the cursor at 4 yields "ABC". Empty text or only spaces also give upper
        // case.
        for (; pos >= 0; pos--) {
            if (text.charAt(pos) == '.')
                return mode.toUpperCase();

            if (text.charAt(pos) != ' ')
                return mode.toLowerCase();
        }

        return mode.toUpperCase();
    }

    final void onDetach() {
    }

    /**
     * Accepts -1 through the text length inclusive, and ends any multi-tap run so the next tap
     * inserts at the new spot.
     */
    private void setCursor(int pos) {
        if (pos < -1 || pos > this.getText().length()) {
            throw new IllegalArgumentException(new StringBuffer("Illegal cursor position: ").append(pos).toString());
        } else {
            this.resetMultiTap();
            this.cursorPos = pos;
            return;
        }
    }

    /**
     * Clamps the stored position to the text length; a null text reports 0.
     */
    public final int getCursorPosition() {
        if (this.getText() == null)
            return 0;
        else
            return Math.min(this.getText().length(), this.cursorPos);
    }

    /**
     * Listeners hear type 2 before the cursor is fixed. The cursor is then pulled to the end if it
     * was unset or now lies past the shorter text.
     */
    public final void setText(String value) {
        super.setText(value);
        this.notifyListeners(2, -1);

        if (this.cursorPos < 0) {
            this.cursorPos = value.length();
        } else if (this.cursorPos > value.length()) {
            this.cursorPos = value.length();
        }
    }

    /**
     * Returns true when the key was consumed. Digit keys edit the text. LEFT/RIGHT move the
     * cursor, '#' cycles the mode, ScreenForm.keyDown deletes, and '*' opens the symbol grid.
     * forceT9 makes the key type its digit from the "123" table.
     */
    private boolean handleKey(int key, boolean forceT9) {
        // Pressing a different key commits the pending character, so it stays and a new run
        // starts.
        if ((this.lastKey != key) && this.pendingCommit)
            this.resetMultiTap();

        this.lastKey = key;
        int tapCount = this.tapCount;

        char ch;
        // The tables are static and built once, on the first key of any instance.
        if (charMaps == null) {
            capitalModes.addElement("Abc");
            charMaps = new Hashtable();

            Hashtable t9Map = new Hashtable();

            for (int i = 0; i < KEY_CHARS.length; i++)
                t9Map.put(new Integer(Canvas.KEY_NUM0 + i), KEY_CHARS[i]);

            charMaps.put("ABC", t9Map);
            t9Map = new Hashtable();

            for (int i = 0; i < KEY_CHARS.length; i++)
                t9Map.put(new Integer(Canvas.KEY_NUM0 + i), KEY_CHARS[i].toLowerCase());

            charMaps.put("abc", t9Map);
            t9Map = new Hashtable();

            for (int i = 0; i < 10; i++)
                t9Map.put(new Integer(Canvas.KEY_NUM0 + i), new StringBuffer().append(i).toString());

            charMaps.put("123", t9Map);
        }

        String inputMode = this.inputMode;

        // In "Abc" the lookup becomes "ABC" or "abc" from the text before the cursor, so case can
        // change within one word.
        if (forceT9) {
            inputMode = "123";
        } else if (capitalModes.contains(inputMode)) {
            inputMode = this.applyCase(inputMode);
        }

        Hashtable modeChars = (Hashtable) charMaps.get(inputMode);

        String keyInput = (String) modeChars.get(new Integer(key));
        if (keyInput != null) {
            // tapCount picks the character and wraps. For example, with "abc" in mode "abc", key 2
            // on its fourth tap gives 'c' after index 3 % 4... wait, index 3 of "abc2" gives '2',
            // and the fifth tap, 4 % 4 = 0, gives 'a' again.
            ch = keyInput.charAt(tapCount % keyInput.length());
        } else {
            ch = 0;
        }

        // A cursor of -1 counts as 0 from here on.
        this.cursorPos = Math.max(this.cursorPos, 0);

        if (ch != 0) {
            if (this.preEditText == null)
                this.preEditText = this.getText();

            // Only the first tap of a run advances the cursor; later taps overwrite the slot just
            // behind it.
            if (!this.pendingCommit)
                this.cursorPos++;

            // Splits the snapshot at cursorPos - 1. For example, "ab" with the cursor at 2: the
            // first tap of key 2 moves the cursor to 3 and gives "ab" + 'a' = "aba"; the second
            // tap keeps the cursor and gives "ab" + 'b' = "abb".
            String newText = new StringBuffer(String.valueOf(this.preEditText.substring(0, this.cursorPos - 1))).append(ch).append(this.preEditText.substring(this.cursorPos - 1, this.preEditText.length())).toString();
            this.pendingCommit = true;
            this.tapCount++;
            super.setText(newText);
            // In "123" mode each press is final at once, so a repeated key adds another digit.
            // This test uses the field's mode, not the forced one, so a long-press digit in a
            // letter mode stays pending.
            if (this.inputMode.equals("123")) {
                this.resetMultiTap();
                this.notifyListeners(1, this.cursorPos);
            } else if (this.tapCount == 1) {
                this.notifyListeners(1, this.cursorPos);
            } else {
                this.notifyListeners(2, this.cursorPos);
            }

            return true;
        }

        int action = DisplayManager.getInstance().getGameAction(key);

        // RIGHT and LEFT move the cursor, wrapping at either end.
        if (action == Canvas.RIGHT) {
            this.cursorPos++;
            if (this.cursorPos > this.getText().length())
                this.cursorPos = 0;

            this.invalidate();
            return true;
        }

        if (action == Canvas.LEFT) {
            this.cursorPos--;
            if (this.cursorPos < 0)
                this.cursorPos = this.getText().length();

            this.invalidate();
            return true;
        }

        // '#' cycles through the input modes
        boolean flag;
        if (key == Canvas.KEY_POUND) {
            flag = true;
        } else {
            flag = false;
        }

        if (flag) {
            // Steps to the next mode and wraps after the last, so "123" goes back to "Abc".
            for (int i = 0; i < modeCycle.length; i++) {
                if (modeCycle[i].equals(this.inputMode)) {
                    i++;
                    if (i < modeCycle.length) {
                        this.setInputMode(modeCycle[i]);
                    } else {
                        this.setInputMode(modeCycle[0]);
                    }

                    return true;
                }
            }

            // The key is consumed even when the current mode is not in the cycle.
            return true;
        }

        // The key stored in ScreenForm.keyDown acts as backspace here.
        if (key == ScreenForm.keyDown)
            flag = true;
        else
            flag = false;

        if (flag) {
            this.deleteChar();
            return true;
        }

        // '*' opens the symbol picker
        if (key == Canvas.KEY_STAR)
            flag = true;
        else
            flag = false;
        if (flag) {

            CursorInsertListener insertListener = new CursorInsertListener(this);
            char[] chars = SYMBOLS;
            // The 25 symbols fill 5 rows of 5 buttons; each button's listener inserts its symbol
            // at this field's cursor.
            ItemContainer container = new ItemContainer(new GridLayout(chars.length / 5, 5));

            for (int i = 0; i < chars.length; i++) {
                Button cell = new Button(new StringBuffer().append(chars[i]).toString());
                cell.setAlignment(4);
                cell.setListener(insertListener);
                container.add(cell);
            }

            MenuItem cancel = new MenuItem("Cancel");
            MenuItem[] buttons = new MenuItem[]{cancel};
            Dialog.showDialog(null, container, buttons, 4, null, 0L, null);

            return true;
        }

        return false;
    }

    /**
     * Text keys act on release. After a long press has already typed the digit, skipNextPress
     * stops this release from typing again. Keys that handleKey does not consume go to the
     * superclass.
     */
    public final void onKeyUp(int keyCode) {
        keyDown = false;
        lastInputTime = System.currentTimeMillis();
        if (skipNextPress || !handleKey(keyCode, false)) {
            skipNextPress = false;
            super.onKeyUp(keyCode);
        }
    }

    /**
     * Records the press for long-press timing in onTick. While in edit mode, keys other than
     * FIRE/UP/DOWN do nothing here and are handled on release.
     */
    public final void onKeyDown(int keyCode) {
        keyDown = true;
        currentKey = keyCode;
        keyPressTime = System.currentTimeMillis();
        int mappedKey;
        // The first digit key, or FIRE, enters edit mode and swaps in the delete and T9
        // soft keys.
        if (!this.isHovered() && (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9 || DisplayManager.getInstance().getGameAction(keyCode) == Canvas.FIRE)) {
            this.setHovered(true);

            if (softKeysEnabled) {
                t9Key.disable();
                deleteKey.disable();
                final ScreenForm window = this.getWindow();
                MenuItem previousDefault = window.getDefaultButton();
                // The window's buttons are saved only once per edit session; savedSoftKeys stays
                // non-null until setSoftKeys restores them.
                if (useSoftKeyCache && savedSoftKeys == null) {
                    savedSoftKeys = new MenuItem[window.getButtonCount()];

                    for (int i = 0; i < savedSoftKeys.length; i++)
                        savedSoftKeys[i] = window.getButton(i);

                    window.layoutButtons();
                }

                window.insertButton(this.deleteKey);
                window.insertButton(this.t9Key);
                window.setDefaultButton(this.deleteKey);
                // Keeps the old default button so leaving edit mode can put it back.
                savedSoftKey = previousDefault;
            }

        } else if (this.isHovered() && ((mappedKey = DisplayManager.getInstance().getGameAction(keyCode)) == Canvas.FIRE || mappedKey == Canvas.UP || mappedKey == Canvas.DOWN)) {
            // FIRE, UP or DOWN ends edit mode and restores the soft keys saved on entry.
            this.setHovered(false);
            if (softKeysEnabled) {
                this.setSoftKeys(this.deleteKey, this.t9Key, savedSoftKey);
            }
            this.onAttached();
        } else if (!this.isHovered()) {
            // Outside edit mode, keys that do not enter it reach the superclass unchanged.
            super.onKeyDown(keyCode);
        }
    }

    /**
     * Removes the two edit-mode keys and restores the given default. It then puts the saved
     * buttons back if any were saved.
     */
    private void setSoftKeys(MenuItem left, MenuItem right, MenuItem defaultButton) {
        ScreenForm window = this.getWindow();
        window.removeButton(left);
        window.removeButton(right);
        window.setDefaultButton(defaultButton);

        if (useSoftKeyCache && savedSoftKeys != null) {
            // Saved buttons go back to the front in reverse order, so they keep their order; each
            // is taken out first, so none is doubled.
            for (int i = savedSoftKeys.length - 1; i >= 0; i--) {
                window.removeButton(savedSoftKeys[i]);
                window.insertButton(savedSoftKeys[i]);
            }

            savedSoftKeys = null;
        }
    }

    /**
     * Does nothing without a window, since setSoftKeys needs one.
     */
    final void restoreSoftKeys() {
        if (this.softKeysEnabled && this.getWindow() != null)
            this.setSoftKeys(this.deleteKey, this.t9Key, this.savedSoftKey);
    }

    /**
     * The theme draws the field. The cursor is drawn only during the visible half of the blink and
     * while focused.
     */
    public final void paintContent(OffsetGraphics g) {
        Localizer.getInstance().getTheme().paintTextField(g, this);

        if (this.cursorVisible && this.isFocused())
            Localizer.getInstance().getTheme().paintTextCursor(g, this);
    }

    protected final Dimension computeMinSize() {
        return Localizer.getInstance().getTheme().measureTextField(this);
    }

    /**
     * Returns true when a repaint is needed. The blink alternates 800 ms shown and 200 ms hidden.
     */
    public final boolean onTick() {
        boolean updated = super.onTick();

        if (this.isFocused()) {
            long now = System.currentTimeMillis();

            if (this.cursorVisible) {
                if (now - this.blinkTimestamp > this.blinkOnMs) {
                    this.blinkTimestamp = now;
                    this.cursorVisible = false;
                    // A blink toggle returns at once, so the long-press and commit checks wait for
                    // a later tick.
                    return true;
                }
            } else if (now - this.blinkTimestamp > this.blinkOffMs) {
                this.blinkTimestamp = now;
                this.cursorVisible = true;
                return true;
            }

            // a long press enters the digit itself
            if (this.keyDown) {
                // This fires once per hold: keyDown is cleared until the next press.
                if (now - this.keyPressTime >= 800L) {
                    int key = this.currentKey;
                    this.skipNextPress = true;
                    this.keyDown = false;
                    this.handleKey(key, true);
                }
            } else if (this.pendingCommit && now - this.lastInputTime > this.commitTimeout) {
                // More than 1000 ms after the last key release, the pending character is
                // committed, so the same key next time starts a new character.
                this.resetMultiTap();
            }
        } else {
            // An unfocused field hides the cursor, so it reappears 200 ms after focus returns.
            this.cursorVisible = false;
        }

        return updated;
    }

    /**
     * Walks the characters and keeps the last index i whose substringWidth is still left of the
     * tap. A tap past the full text width on the last index places the cursor at the end. Empty
     * text gives position 0.
     */
    public final void onPointerDown(int x, int y) {
        String text = this.getText();
        int len = text.length();
        int pos = 0;
        TextFont fontMetrics = this.getSkin().getFont();
        int relX = x - this.getAbsoluteX();

        for (int i = 0; i < len; i++) {
            int width = fontMetrics.substringWidth(text, i);

            if (relX <= width)
                break;

            pos = i;
        }

        if (pos == len - 1 && fontMetrics.stringWidth(text) < relX)
            pos = len;

        this.setCursor(pos);
        this.invalidate();
    }

    /**
     * Creates the list on first use and ignores a listener already present.
     */
    public final void addChangeListener(ChangeListener listener) {
        if (this.listeners == null)
            this.listeners = new Vector();

        if (!this.listeners.contains(listener))
            this.listeners.addElement(listener);
    }

    private void notifyListeners(int type, int position) {
        if (this.listeners != null) {
            for (int i = 0; i < this.listeners.size(); i++) {
                ((ChangeListener) this.listeners.elementAt(i)).onChange(type, position);
            }
        }
    }

    /**
     * After the superclass update the cursor goes to the end of the new value, which also ends any
     * multi-tap run.
     */
    public final void setTextEnd(String value) {
        super.setTextEnd(value);
        this.setCursor(value.length());
    }

    /**
     * Static accessors give other classes in the package the cursor field and type-1
     * notifications.
     */
    static int readCursorPos(T9TextInput t) {
        return t.cursorPos;
    }

    static void writeCursorPos(T9TextInput t, int pos) {
        t.cursorPos = pos;
    }

    static void fireListeners(T9TextInput t, int position) {
        t.notifyListeners(1, position);
    }

}
