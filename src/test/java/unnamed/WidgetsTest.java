package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.Test;

import cn.mitabex.bot.MidletHarness;
import cn.mitabex.bot.Util;

/**
 * Combo box, text area, password field, the emoticon sheet and its picker as the settings rows, the
 * console and the text boxes use them.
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
        ComboBox badge = new ComboBox(new Object[]{"x", "y", "z"});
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
        TextArea area = new TextArea("one two three\nfour", 3, 10);
        TextFont font = area.getSkin().getFont();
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
        area.onTextEntered("typed");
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

    /** A tap beside the picker turns the page, 1 to 4 and round; key 1 then takes that page's first emoticon. */
    @Test
    public void emoticonPickerReachesEveryPageByTouch() throws Exception {
        MidletHarness h = MidletHarness.start();
        DisplayManager manager = DisplayManager.getInstance();
        manager.showTextInput(new Widget(), 512, 0, "", true, "聊天");
        Field box = DisplayManager.class.getDeclaredField("textBox");
        Field emoticons = DisplayManager.class.getDeclaredField("emoticonCommand");
        box.setAccessible(true);
        emoticons.setAccessible(true);
        TextBox text = (TextBox) box.get(manager);
        manager.commandAction((Command) emoticons.get(manager), text);
        Display display = Display.getDisplay(h.midlet());
        MidletHarness.waitUntil("the picker", () -> display.getCurrent() instanceof NumberSelectCanvas);
        NumberSelectCanvas picker = (NumberSelectCanvas) display.getCurrent();
        picker.paint(Image.createImage(picker.getWidth(), picker.getHeight()).getGraphics());
        for (int page = 2; page <= 4; page++) {
            picker.pointerPressed(0, picker.getHeight() / 2);
        }
        picker.keyPressed('1');
        assertEquals("{" + EmoticonTable.code(27) + "}", text.getString());
    }

    /** The stars of a password scroll with the cursor: the last one ends where the cursor is drawn. */
    @Test
    public void passwordFieldDrawsItsStarsUpToTheCursor() {
        int[] blank = paint(password(""), false);
        T9TextInput field = password("WWWWWWWWWWWWWWWWWWWW");
        int[] stars = paint(field, false);
        int[] cursor = paint(field, true);
        int lastStar = -1;
        int cursorX = -1;
        for (int i = 0; i < blank.length; i++) {
            if (stars[i] != blank[i]) {
                lastStar = Math.max(lastStar, i % 100);
            }
            if (cursor[i] != stars[i]) {
                cursorX = i % 100;
            }
        }
        assertTrue(cursorX > 0);
        assertTrue("stars end at " + lastStar + ", cursor at " + cursorX, Math.abs(cursorX - lastStar) <= 3);
    }

    /** A masked field like 密码 in 配置, with the cursor after the text as after typing. */
    private static T9TextInput password(String text) {
        T9TextInput field = new T9TextInput();
        field.setInputConstraint(0x10000);
        field.setTextEnd(text);
        field.setWidth(100);
        field.setHeight(20);
        return field;
    }

    private static int[] paint(T9TextInput field, boolean cursor) {
        Image image = Image.createImage(100, 20);
        OffsetGraphics g = new OffsetGraphics();
        g.setGraphics(image.getGraphics());
        // white text and cursor on the blue of the focused row, as 配置 draws them
        g.fillRect(0, 0, 100, 20, 0x3366CC);
        g.setColor(0xFFFFFF);
        Localizer.getInstance().getTheme().paintTextField(g, field);
        if (cursor) {
            Localizer.getInstance().getTheme().paintTextCursor(g, field);
        }
        int[] rgb = new int[100 * 20];
        image.getRGB(rgb, 0, 100, 0, 0, 100, 20);
        return rgb;
    }
}
