package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import cn.mitabex.bot.MidletHarness;
import cn.mitabex.bot.Util;

/**
 * Combo box, text area and the emoticon sheet as the settings rows and the console use them.
 */
public class WidgetsTest {
    @BeforeClass
    public static void device() {
        MidletHarness.initDevice();
    }

    private static int key(int gameAction) {
        return DisplayManager.getInstance().getKeyCode(gameAction);
    }

    @Test
    public void badgeStepsWrappingAndTellsItsListeners() {
        Badge badge = new Badge(new Object[]{"x", "y", "z"});
        final int[] told = {-1, 0};
        badge.setListener(new ValueListener() {
            public void onValue(int value) {
                told[0] = value;
            }
        });
        badge.setCallback(new Callback() {
            public void onSelect(ActionEvent e) {
                told[1]++;
            }
        });

        badge.onKeyDown(key(2));
        assertEquals(2, badge.getSelectedIndex());
        assertEquals(2, told[0]);
        badge.onKeyDown(key(5));
        assertEquals(0, badge.getSelectedIndex());
        assertEquals(0, told[0]);
        badge.onKeyDown(key(6));
        assertEquals(0, badge.getSelectedIndex());
        assertEquals(2, told[1]);
    }

    @Test
    public void textAreaBreaksAfterSpacesAndTakesTypedText() {
        CommandSender area = new CommandSender("one two three\nfour", 3, 10);
        Settings font = area.getSkin().getFont();
        area.setWidth(font.stringWidth("one two t") - 1 + area.getSkin().getPadding(1) + area.getSkin().getPadding(3));
        assertEquals(3, area.getOptionCount());
        assertEquals("one two ", area.getOption(0));
        assertEquals("three", area.getOption(1));
        assertEquals("four", area.getOption(2));

        final int[] edited = {0};
        area.setCallback(new Callback() {
            public void onSelect(ActionEvent e) {
                edited[0]++;
            }
        });
        area.onStyleProperty("typed");
        assertEquals("typed", area.getText());
        assertEquals(1, edited[0]);
    }

    @Test
    public void emoticonSheetDecodesToNineIconsARow() throws Exception {
        InputStream in = getClass().getResourceAsStream("/data/ico.dat");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        byte[] data = out.toByteArray();
        Util.decode(data, (byte) data.length);

        Image sheet = Image.createImage(data, 0, data.length);
        assertEquals(9 * 16, sheet.getWidth());
        assertTrue(EmoticonTable.code(35) != null && sheet.getHeight() >= (35 / 9 + 1) * 16);
        assertEquals(35, EmoticonTable.lookup(EmoticonTable.code(35)));
    }
}
