package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import cn.mitabex.bot.MidletHarness;

/**
 * The console's rules: coloured log lines with emoticons, wrapping, and the list whose chosen
 * entry runs.
 */
public class ChoiceMenuTest {
    @BeforeClass
    public static void device() {
        MidletHarness.initDevice();
    }

    /**
     * The height is fixed, so only the width changes the wrapping.
     */
    private static ChoiceMenu console(int width) {
        ChoiceMenu console = new ChoiceMenu((byte) 0);
        console.setWidth(width);
        console.setHeight(200);
        return console;
    }

    private static DrawableList line(ChoiceMenu console, int i) {
        return (DrawableList) console.getLogLines().elementAt(i);
    }

    /**
     * Reads TextItem's private "color" field by reflection, so renaming that field breaks these
     * tests.
     */
    private static int colour(LinePiece piece) throws Exception {
        Field f = TextItem.class.getDeclaredField("color");
        f.setAccessible(true);
        return f.getInt(piece);
    }

    /**
     * Maps a MIDP game action to this device's key code: 1 is UP and 6 is DOWN in Canvas.
     */
    private static int key(int gameAction) {
        return DisplayManager.getInstance().getKeyCode(gameAction);
    }

    @Test
    public void messageSplitsIntoTextAndEmoticonPiecesInItsColour() throws Exception {
        ChoiceMenu console = console(400);
        console.showMessage("hi{:-)}you{nope}", 0xFF0000);

        DrawableList line = line(console, 0);
        assertEquals(1, console.getLogLines().size());
        // The three pieces are text, emoticon, then text again, all on one line.
        assertEquals(3, line.size());
        assertEquals("hi", line.pieceAt(0).toString());
        assertEquals(0xFF0000, colour(line.pieceAt(0)));
        assertTrue(line.pieceAt(1) instanceof EmoticonPiece);
        assertEquals("{:-)}", line.pieceAt(1).toString());
        // an unknown code stays text
        assertEquals("you{nope}", line.pieceAt(2).toString());
        assertEquals(0xFF0000, colour(line.pieceAt(2)));
    }

    @Test
    public void newLineStartsALineAndAChannelPrefixPicksItsColour() throws Exception {
        ChoiceMenu console = console(400);
        console.showMessage("\u3010\u670d\u3011hello\nplain", 0xFFFFFF);

        assertEquals(2, console.getLogLines().size());
        assertEquals("\u3010\u670d\u3011hello", line(console, 0).toString());
        // The channel prefix overrides the passed white with yellow, but only on its own line.
        assertEquals(0xFFFF00, colour(line(console, 0).pieceAt(0)));
        // The second line keeps the colour that was passed in.
        assertEquals(0xFFFFFF, colour(line(console, 1).pieceAt(0)));
    }

    @Test
    public void longMessageWrapsWithinTheWidth() {
        ChoiceMenu console = console(80);
        // three emoticons leave less than a character's width on the first line
        console.setWidth(52 + console.getWidth() - console.getContentWidth());
        String text = "{:-)}{:-)}{:-)}abcdefghijklmnopqrstuvwxyz0123456789abcdefghijklmnopqrstuvwxyz";
        console.showMessage(text, 0xFFFFFF);

        Vector lines = console.getLogLines();
        assertTrue(lines.size() > 1);
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) {
            DrawableList line = (DrawableList) lines.elementAt(i);
            int width = 0;
            for (int p = 0; p < line.size(); p++) {
                LinePiece piece = line.pieceAt(p);
                // Emoticons count as 16 px here; text is measured with the console's own font.
                width += piece instanceof EmoticonPiece ? 16 : console.getSettings().stringWidth(piece.toString());
            }
            // Strictly less than the content width, so no line may fill it exactly.
            assertTrue(line.toString(), width < console.getContentWidth());
            joined.append(line);
        }
        // Wrapping splits the text only, so the lines joined back give the input unchanged.
        assertEquals(text, joined.toString());
    }

    @Test
    public void secondSoftKeyRunsTheChosenEntryAndClosesTheList() {
        final String[] ran = new String[1];
        MenuItem a = new MenuItem("a") {
            public void onSelect(ActionEvent e) {
                ran[0] = "a";
            }
        };
        MenuItem b = new MenuItem("b") {
            public void onSelect(ActionEvent e) {
                ran[0] = "b";
            }
        };
        ChoiceMenu console = console(200);
        console.setItemsWithTitle("T", new MenuItem[]{a, b});
        assertTrue(console.isListShown());

        // DOWN, DOWN, UP moves from entry 0 to entry 1, the second.
        console.onKeyDown(key(6));
        console.onKeyDown(key(6));
        console.onKeyDown(key(1));
        assertEquals(1, console.getSelectedIndex());
        // The right soft key runs the selected entry and closes the list.
        console.onKeyDown(ScreenForm.keyRightSoft);

        assertEquals("b", ran[0]);
        assertFalse(console.isListShown());
    }

    @Test
    public void errorBoxTakesTheNextKey() {
        ChoiceMenu console = console(200);
        console.setItemsWithTitle(null, new MenuItem[]{new MenuItem("a"), new MenuItem("b")});
        console.showError("boom");

        // The error box takes this first DOWN, so the selection stays at 0.
        console.onKeyDown(key(6));
        assertEquals(0, console.getSelectedIndex());
        // Only after that does a key reach the list again.
        console.onKeyDown(key(6));
        assertEquals(1, console.getSelectedIndex());
    }
}
