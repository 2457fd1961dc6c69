package cn.mitabex.bot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.Localizer;
import unnamed.MainMenuScreen;

public class StartTest {
    @Test
    public void startShowsTheMainMenuWithTheGreeting() {
        MidletHarness h = MidletHarness.start();
        assertTrue(h.currentScreen() instanceof MainMenuScreen);
        String text = h.consoleText();
        assertTrue(text, text.contains("小助手提醒您："));
        assertTrue(text, text.contains("登陆前请看帮助！"));
        // the toolkit's strings come from /localize.res alone
        assertEquals("菜单", Localizer.getInstance().localize("menu"));
        h.pressKey(MidletHarness.RIGHT_SOFT);
        // The right soft key opens the main menu; the whole list is compared, so order and count
        // both matter.
        assertEquals("[任务, 聊天, 增强, 常用, 系统, 退出]", h.entries().toString());
    }
}
