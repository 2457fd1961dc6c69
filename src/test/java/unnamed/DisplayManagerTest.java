package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

import cn.mitabex.bot.MidletHarness;

public class DisplayManagerTest {
    private final DisplayManager display = DisplayManager.getInstance();
    /**
     * The fired labels in order, each ending in ';'. Callbacks append from other threads.
     */
    private final StringBuffer fired = new StringBuffer();

    @BeforeClass
    public static void device() {
        MidletHarness.initDevice();
    }

    /** Presses and releases a key from another thread, since a key may open a dialog that waits. */
    private void press(final int keyCode) {
        new Thread() {
            public void run() {
                display.keyPressed(keyCode);
                display.keyReleased(keyCode);
            }
        }.start();
    }

    private int key(int gameAction) {
        return display.getKeyCode(gameAction);
    }

    private MenuItem command(final String label) {
        return new MenuItem(label) {
            public void onSelect(ActionEvent e) {
                fired.append(label).append(';');
            }
        };
    }

    private void waitFor(final String text) {
        // Checks only the end of the buffer, so the command fired last is the one compared.
        MidletHarness.waitUntil(text + " in " + fired, () -> fired.toString().endsWith(text + ";"));
    }

    @Test
    public void keysReachTheFocusedWidgetAndTheSoftKeysFireTheCommands() {
        ScreenForm form = new ScreenForm();
        final Button first = new Button("first");
        final Button second = new Button("second");
        Callback listener = new Callback() {
            public void onSelect(ActionEvent e) {
                fired.append(((Button) e.getSource()).getText()).append(';');
            }
        };
        first.setListener(listener);
        second.setListener(listener);
        form.add(first);
        form.add(second);
        form.addCommand(command("left"));
        form.addCommand(command("right"));
        form.show();
        assertSame(form, display.getCurrent());
        // Focus starts on the first widget added.
        assertSame(first, form.getFocusedItem());

        press(key(Canvas.DOWN));
        MidletHarness.waitUntil("focus on the second button", () -> form.getFocusedItem() == second);
        press(key(Canvas.FIRE));
        waitFor("second");
        // With exactly two commands, the left soft key fires the first and the right soft key the
        // second.
        press(MidletHarness.LEFT_SOFT);
        waitFor("left");
        press(MidletHarness.RIGHT_SOFT);
        waitFor("right");
    }

    @Test
    public void withMoreThanTwoCommandsTheRightSoftKeyOpensAListOfTheRest() {
        ScreenForm form = new ScreenForm();
        String[] labels = { "a", "b", "c", "d" };
        for (int i = 0; i < labels.length; i++) {
            form.addCommand(command(labels[i]));
        }
        form.show();
        press(MidletHarness.RIGHT_SOFT);
        MidletHarness.waitUntil("the command list", () -> display.getCurrent() instanceof Dialog
                && ((Dialog) display.getCurrent()).getFocusedItem() instanceof SelectList);
        SelectList list = (SelectList) ((Dialog) display.getCurrent()).getFocusedItem();
        // With four commands, "a" stays on the left soft key and the list holds only b, c and d.
        assertEquals(3, list.getItemCount());
        press(key(Canvas.DOWN));
        // Index 1 of that list is "c".
        MidletHarness.waitUntil("the second entry chosen", () -> list.getSelectedIndex() == 1);
        press(key(Canvas.FIRE));
        waitFor("c");
        // Choosing an entry closes the list dialog and brings the form back.
        MidletHarness.waitUntil("the form back", () -> display.getCurrent() == form);
    }

    @Test
    public void textInputHandsTheTypedTextToTheWidgetOnOkOnly() throws Exception {
        final ScreenForm form = new ScreenForm();
        form.show();
        final String[] typed = new String[1];
        Widget target = new Widget() {
            protected void onTextEntered(String text) {
                typed[0] = text;
            }

            // After OK the display returns to this window.
            public ScreenForm getWindow() {
                return form;
            }
        };
        display.showTextInput(target, 20, TextField.ANY, "ab", true, "title");
        // textBox, cancelCommand and okCommand are private fields read by reflection, so renaming
        // them breaks this test.
        TextBox box = (TextBox) field("textBox");
        assertEquals("ab", box.getString());
        // The box takes both the initial text and the maximum size from showTextInput.
        assertEquals(20, box.getMaxSize());
        box.setString("cancelled");
        // Cancel drops the edited text: onTextEntered is never called.
        display.commandAction((Command) field("cancelCommand"), box);
        assertNull(typed[0]);

        display.showTextInput(target, 20, TextField.ANY, "", true, "title");
        // Fetched again after the second showTextInput rather than reusing the earlier box.
        box = (TextBox) field("textBox");
        box.setString("hello");
        display.commandAction((Command) field("okCommand"), box);
        assertEquals("hello", typed[0]);
        // OK passes the text on and shows the target's window again.
        assertSame(form, display.getCurrent());
    }

    private Object field(String name) throws Exception {
        Field f = DisplayManager.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(display);
    }
}
