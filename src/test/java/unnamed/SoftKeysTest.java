package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

import cn.mitabex.bot.BotConfig;
import cn.mitabex.bot.MidletHarness;

/** The soft keys of a form around the T9 edit mode of its text field, and typing on the keypad there. */
public class SoftKeysTest {
    /** Opens 系统 -> 配置, whose first field (账号) has the focus. */
    private static MidletHarness openSettings() {
        MidletHarness h = MidletHarness.start();
        h.pressKey(MidletHarness.RIGHT_SOFT);
        h.choose("系统");
        h.choose("配置");
        return h;
    }

    /**
     * 配置: FIRE on 账号 opens the text box; its 确定 is pressed there, so only the release reaches the
     * form and it opens nothing. FIRE ends the edit mode, and the form's 确定 is on the left soft key again.
     */
    @Test
    public void formKeepsItsSoftKeysAfterTheEditMode() {
        MidletHarness h = openSettings();
        ConfigPanel form = (ConfigPanel) h.currentScreen();
        h.pressKey(MidletHarness.FIRE);
        h.typeText("hero");
        // the right soft key that chose 确定 in the text box is released on the canvas
        DisplayAccess display = MIDletBridge.getMIDletAccess(h.midlet()).getDisplayAccess();
        display.keyReleased(MidletHarness.RIGHT_SOFT);
        h.pressKey(MidletHarness.FIRE);
        assertEquals("ConfigPanel", h.currentScreen().getClass().getSimpleName());
        assertEquals(1, form.getButtonCount());
        assertEquals("确定", form.getButton(0).getLabel());
        h.pressKey(MidletHarness.LEFT_SOFT);
        assertEquals("MainMenuScreen", h.currentScreen().getClass().getSimpleName());
        assertEquals("hero", BotConfig.getInstance().getServer());
    }

    /** 2 types A; after 删除 the next tap of 2, within the commit time, types a new A. */
    @Test
    public void keyTappedAgainAfterADeleteTypesANewLetter() {
        MidletHarness h = openSettings();
        ConfigPanel form = (ConfigPanel) h.currentScreen();
        T9TextInput account = (T9TextInput) form.getFocusedItem();
        h.pressKey('2');
        assertEquals("A", account.getText());
        MenuItem delete = form.getButton(1);
        assertEquals("删除", delete.getLabel());
        delete.onSelect(new ActionEvent(delete, (byte) 0));
        h.pressKey('2');
        assertEquals("A", account.getText());
    }

    /** Holding # changes the input mode once, however long it is held. */
    @Test
    public void heldHashKeyChangesTheModeOnce() throws Exception {
        MidletHarness h = openSettings();
        T9TextInput account = (T9TextInput) ((ConfigPanel) h.currentScreen()).getFocusedItem();
        h.pressKey('2');
        DisplayAccess keys = MIDletBridge.getMIDletAccess(h.midlet()).getDisplayAccess();
        List<String> modes = new ArrayList<String>();
        modes.add(account.getInputMode());
        keys.keyPressed('#');
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(5)) {
            if (!account.getInputMode().equals(modes.get(modes.size() - 1))) {
                modes.add(account.getInputMode());
            }
        }
        keys.keyReleased('#');
        assertEquals("[Abc, ABC]", modes.toString());
    }
}
