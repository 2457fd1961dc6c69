package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

import cn.mitabex.bot.BotConfig;
import cn.mitabex.bot.MidletHarness;

/** The soft keys of a form around the T9 edit mode of its text field. */
public class SoftKeysTest {
    /**
     * 配置: FIRE on 账号 opens the text box; its 确定 is pressed there, so only the release reaches the
     * form and it opens nothing. FIRE ends the edit mode, and the form's 确定 is on the left soft key again.
     */
    @Test
    public void formKeepsItsSoftKeysAfterTheEditMode() {
        MidletHarness h = MidletHarness.start();
        h.pressKey(MidletHarness.RIGHT_SOFT);
        h.choose("系统");
        h.choose("配置");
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
}
