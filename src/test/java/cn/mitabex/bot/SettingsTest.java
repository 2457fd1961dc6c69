package cn.mitabex.bot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.PersistentState;
import unnamed.RecordStorage;

/**
 * Settings tests run the real MIDlet through MidletHarness and check what survives a restart of
 * it.
 */
public class SettingsTest {
    /** 系统 -> 配置: an account typed and saved with 确定 is there again after a restart (record "config"). */
    @Test
    public void changedSettingSurvivesRestart() {
        MidletHarness h = MidletHarness.start();
        h.pressKey(MidletHarness.RIGHT_SOFT);
        h.choose("系统");
        h.choose("配置");
        assertEquals("ConfigPanel", h.currentScreen().getClass().getSimpleName());
        h.pressKey(MidletHarness.FIRE);
        h.typeText("hero01");
        // the field's commands T9输入 and 删除 come first: 确定 is the second entry behind the right soft key
        h.pressKey(MidletHarness.RIGHT_SOFT);
        h.pressKey(MidletHarness.DOWN);
        h.pressKey(MidletHarness.LEFT_SOFT);
        assertEquals("MainMenuScreen", h.currentScreen().getClass().getSimpleName());

        // The restart reloads the settings from record storage, so the account must come from the
        // saved "config" record.
        h.restart();
        assertEquals("hero01", BotConfig.getInstance().getServer());
    }

    /** A stored record that cannot be loaded is deleted at the start, and the defaults stay. */
    @Test
    public void brokenConfigRecordIsDeletedAtStart() {
        MidletHarness h = MidletHarness.start();
        // Replaces the stored "config" record with one holding a single UTF string, which the
        // start treats as a record it cannot load.
        RecordStorage.getInstance().save("config", new PersistentState() {
            public void save(DataOutputStream out) throws IOException {
                out.writeUTF("hero01");
            }

            public void load(DataInputStream in) {
            }
        });
        h.restart();
        // -1 means storage has no record named "config" any more.
        assertEquals(-1, RecordStorage.getInstance().getRecordId("config"));
        // The name stays at its empty default, so nothing from the broken record was applied.
        assertEquals("", BotConfig.getInstance().getName());
    }

    @Test
    public void loginWithoutLoginInfoOpensTheSettings() {
        MidletHarness h = MidletHarness.start();
        // With no account set, the left soft key's login sends the user to the settings form.
        h.pressKey(MidletHarness.LEFT_SOFT);
        assertTrue(h.consoleText().startsWith("请先配置好登录信息"));
        assertEquals("ConfigPanel", h.currentScreen().getClass().getSimpleName());
        // -2 is the offline state the other tests wait for, so no login was started.
        assertEquals(-2, Mitabex.loginState);
    }
}
