package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import cn.mitabex.bot.BotConfig;
import cn.mitabex.bot.MidletHarness;
import cn.mitabex.bot.Mitabex;

/** The offline jobs of the main menu, from the start of the real MIDlet. */
public class MainMenuTest {
    /**
     * Raw key code pressed to step the task choice to the right.
     */
    private static final int RIGHT = -4;

    @Test
    public void groupOpensAndBackClosesTheList() {
        MidletHarness h = MidletHarness.start();
        h.pressKey(MidletHarness.RIGHT_SOFT);
        h.choose("聊天");
        assertEquals("聊天", h.listTitle());
        assertEquals(Arrays.asList("同屏聊天", "本服广播", "本线广播", "队伍聊天", "阵营广播", "军团广播"), h.entries());
        // The left soft key closes the open list without choosing.
        h.pressKey(MidletHarness.LEFT_SOFT);
        assertTrue(h.entries().isEmpty());
        h.pressKey(MidletHarness.RIGHT_SOFT);
        assertEquals(Arrays.asList("任务", "聊天", "增强", "常用", "系统", "退出"), h.entries());
    }

    @Test
    public void helpShowsTheLoginHelpAndTheCredits() {
        MidletHarness h = MidletHarness.start();
        h.pressKey(MidletHarness.RIGHT_SOFT);
        h.choose("系统");
        h.choose("帮助");
        assertEquals("帮助", h.listTitle());
        h.choose("登录帮助");
        h.waitForText("电脑用户：连接和验证都选直连");
        h.openMenu();
        h.choose("系统");
        h.choose("帮助");
        h.choose("关于");
        h.waitForText("晨风小组倾情奉献！");
    }

    @Test
    public void serverChannelToggleHidesAndShowsServerLines() {
        MidletHarness h = MidletHarness.start();
        h.pressKey(MidletHarness.RIGHT_SOFT);
        h.choose("任务");
        h.choose("服频开关");
        h.waitForText("服频已经关闭");
        assertTrue(Mitabex.getInstance().isHideServerMessages());
        h.openMenu();
        h.choose("任务");
        h.choose("服频开关");
        h.waitForText("服频已经打开");
        assertTrue(!Mitabex.getInstance().isHideServerMessages());
    }

    /** 配置: choosing another task in the form shows that task's own rows below the choice. */
    @Test
    public void settingsFormShowsTheRowsOfTheChosenTask() {
        MidletHarness h = MidletHarness.start();
        h.pressKey(MidletHarness.RIGHT_SOFT);
        h.choose("系统");
        h.choose("配置");
        ConfigPanel form = (ConfigPanel) h.currentScreen();
        // Moves down until the task choice showing 飞机任务 has focus. If it is never found, this loop
        // never ends.
        while (!(form.getFocusedItem() instanceof ComboBox) || !"飞机任务".equals(((ComboBox) form.getFocusedItem()).getSelectedItem())) {
            h.pressKey(MidletHarness.DOWN);
        }
        ComboBox tasks = (ComboBox) form.getFocusedItem();
        for (int i = 0; i < 3; i++) {
            h.pressKey(RIGHT);
        }
        // Three steps right from 飞机任务 reach 美食任务, which is type index 4.
        assertEquals("美食任务", tasks.getSelectedItem());
        assertEquals(4, BotConfig.getInstance().getTypeIndex());
        // Focus stays on the task choice while the rows below are rebuilt.
        assertSame(tasks, form.getFocusedItem());
        h.pressKey(MidletHarness.DOWN);
        // The row below now belongs to the chosen task.
        assertEquals("简单(1点积分)", ((ComboBox) form.getFocusedItem()).getSelectedItem());
    }

    @Test
    public void homePageAsksThePlatform() {
        MidletHarness h = MidletHarness.start();
        // Requests pile up across tests, so only the ones after this count are checked.
        int before = MidletHarness.platformRequests().size();
        h.pressKey(MidletHarness.RIGHT_SOFT);
        h.choose("系统");
        h.choose("主页");
        MidletHarness.waitUntil("a platform request", () -> MidletHarness.platformRequests().size() > before);
        assertEquals("http://homepage.example", MidletHarness.platformRequests().get(before));
    }

    @Test
    public void exitAsksThenEndsTheMidletThroughTheSiteDialog() {
        MidletHarness h = MidletHarness.start();
        h.pressKey(MidletHarness.RIGHT_SOFT);
        h.choose("退出");
        MidletHarness.waitUntil("the exit question", () -> "确定退出吗？".equals(h.listTitle()));
        assertEquals(Arrays.asList("取消", "确定"), h.entries());
        h.choose("确定");
        // Confirming the exit first opens the site dialog, and closing it ends the MIDlet.
        MidletHarness.waitUntil("the site dialog", () -> h.entries().contains("取消"));
        h.choose("取消");
        MidletHarness.waitUntil("the end of the MIDlet", h::isDestroyed);
    }
}
