package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.mitabex.bot.BotConfig;
import cn.mitabex.bot.MidletHarness;
import cn.mitabex.bot.Mitabex;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Issue 9: 任务 -> 启动/停止 and 恢复/暂停 on the chosen task, 封包任务 and 自动喊话 (behind the licence check). */
public class TaskManagerTest {
    private GameStubHarness h;

    @Before
    public void setUp() throws Exception {
        h = new GameStubHarness();
        h.loginAndArrive();
    }

    @After
    public void tearDown() throws Exception {
        h.stopAll();
    }

    /** Chooses the task by its 1-based place in BotConfig.getTaskNames(), as the settings form does. */
    private AutoTaskBase choose(int typeIndex) {
        BotConfig.getInstance().setTypeIndex(typeIndex);
        return TaskManager.getInstance().getCurrentTask();
    }

    /** Closes an open list (返回), so that the soft keys are 注销 and 菜单. */
    private void closeList() {
        if (!h.ui.entries().isEmpty()) {
            h.ui.pressKey(MidletHarness.LEFT_SOFT);
        }
    }

    private void menu(String entry) {
        h.ui.openMenu();
        h.ui.choose("任务");
        h.ui.choose(entry);
    }

    @Test
    public void packageTaskSendsHeaderThenLoopsScriptAndPausesResumesStops() throws Exception {
        PackageTask task = (PackageTask) choose(9);
        PackageTask.setIntervalMs(task, 300);
        PackageTask.applyHeader(task, "map move blue 500");
        PackageTask.applyScript(task, "t l 8001||t l 8002");

        menu("启动/停止");
        assertNotNull(h.received("map move blue 500"));
        assertNotNull(h.received("t l 8002"));
        assertTrue(TaskManager.getInstance().isActive());

        menu("恢复/暂停");
        assertFalse(TaskManager.getInstance().isActive());
        Thread.sleep(400);
        h.game.clearReceived();
        Thread.sleep(1000);
        assertNull(h.game.waitFor("t l", 0));

        menu("恢复/暂停");
        assertNotNull(h.received("t l 800"));

        menu("启动/停止");
        assertEquals("cnt", h.received("cnt"));
        assertTrue(TaskManager.getInstance().isStopped());
    }

    @Test
    public void autoChatRefusesWithoutSentenceOrChannel() throws Exception {
        AutoChatTask screen = (AutoChatTask) choose(8);
        for (int i = 0; i < screen.sentences.size(); i++) {
            screen.sentences.setElementAt("", i);
            AutoChatTask.getChannelEnabled(screen).put(screen.channels.elementAt(i), Boolean.FALSE);
        }
        menu("启动/停止");
        h.ui.waitForText("请先设置好语句");
        menu("启动/停止");

        screen.sentences.setElementAt("收海贼王卡", 2);
        menu("启动/停止");
        h.ui.waitForText("至少选择一个频道");
        Thread.sleep(1500);
        assertNull(h.game.waitFor("7 ", 0));
    }

    @Test
    public void autoChatSendsTheSentenceOnEveryChosenChannel() throws Exception {
        AutoChatTask screen = (AutoChatTask) choose(8);
        for (int i = 0; i < screen.sentences.size(); i++) {
            screen.sentences.setElementAt(i == 0 ? "收海贼王卡" : "", i);
        }
        AutoChatTask.getChannelEnabled(screen).put(ChatChannel.CAMP, Boolean.TRUE);
        AutoChatTask.getChannelEnabled(screen).put(ChatChannel.TEAM, Boolean.TRUE);
        AutoChatTask.setIntervalSeconds(screen, 1);

        menu("启动/停止");
        assertEquals("7 65收海贼王卡", h.received("7 65"));
        assertEquals("7 62收海贼王卡", h.received("7 62"));
        h.game.clearReceived();
        assertEquals("7 65收海贼王卡", h.received("7 65"));
    }

    @Test
    public void logoutIsRefusedWhileATaskRuns() throws Exception {
        PackageTask task = (PackageTask) choose(9);
        PackageTask.applyHeader(task, "");
        PackageTask.applyScript(task, "");
        menu("启动/停止");
        closeList();
        h.ui.pressKey(MidletHarness.LEFT_SOFT);
        h.ui.waitForText("必须先停止当前任务方可注销");
        assertEquals(1, Mitabex.loginState);
    }
}
