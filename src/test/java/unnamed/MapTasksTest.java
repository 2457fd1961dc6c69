package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.mitabex.bot.BotConfig;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Issue 10: each map task, chosen and started from the menu, goes round its loop against the game stand-in. */
public class MapTasksTest {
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

    /** Chooses the task (1-based place in BotConfig.getTaskNames()) and starts it through 任务 -> 启动/停止. */
    private void start(int typeIndex) {
        BotConfig.getInstance().setTypeIndex(typeIndex);
        h.ui.openMenu();
        h.ui.choose("任务");
        h.ui.choose("启动/停止");
    }

    /** Waits up to 6 s for each command in turn, each one received after the one before. */
    private void expect(String... commands) throws Exception {
        int from = 0;
        for (String command : commands) {
            long end = System.currentTimeMillis() + 6000;
            int at = -1;
            while (at < 0 && System.currentTimeMillis() < end) {
                List<String> lines = h.game.received();
                for (int i = from; i < lines.size() && at < 0; i++) {
                    if (lines.get(i).equals(command)) {
                        at = i;
                    }
                }
                Thread.sleep(50);
            }
            assertTrue(command + " after " + h.game.received().subList(0, from), at >= 0);
            from = at + 1;
        }
    }

    @Test
    public void purgeTaskTakesTheQuestAndFightsInItsZone() throws Exception {
        start(3);
        expect("map move hjjd 555", "npc 42 ~q3", "map move hjjd 977", "kill", "map move hjjd 555");
    }

    /** The Badges of a task's settings rows, in order. */
    private static List<ComboBox> badges(Widget w, List<ComboBox> found) {
        if (w instanceof ComboBox) {
            found.add((ComboBox) w);
        } else if (w instanceof ItemContainer) {
            for (int i = 0; i < ((ItemContainer) w).getChildCount(); i++) {
                badges(((ItemContainer) w).getChild(i), found);
            }
        }
        return found;
    }

    @Test
    public void foodTaskFightsOnTheIslandWithTheDifficultyAndKillTypeOfItsRows() throws Exception {
        BotConfig.getInstance().setTypeIndex(4);
        ItemContainer rows = new ItemContainer(new LinearLayout());
        TaskManager.getInstance().getCurrentTask().buildMenu(rows);
        List<ComboBox> choices = badges(rows, new ArrayList<ComboBox>());
        int right = DisplayManager.getInstance().getKeyCode(Canvas.RIGHT);
        choices.get(0).onKeyDown(right);
        choices.get(0).onKeyDown(right); // 困难
        choices.get(1).onKeyDown(right); // 原地挂机
        h.game.rule("3 0", "<pmg>食神岛辣椒海岸有人闹事");

        start(4);
        expect("map move blue 500", "npc 1009 1", "3 0", "map move blue 620", "yuandiguaji 0", "map move blue 500");
    }

    @Test
    public void treasureMapTaskBuysAMapAndFightsWhereItPoints() throws Exception {
        start(5);
        expect("map move hjjd 308", "npc 1001 0", "bt1", "y", "map move blue 620", "kill", "map move hjjd 308");
        h.game.send("<pmg>你手里有一张藏宝图，宝藏在无名岛");
        h.ui.waitForText("任务库中无此任务数据");
    }

    @Test
    public void questBotTakesTheRunQuestsThenGoesToFight() throws Exception {
        start(6);
        expect("map move sky 900", "npc 1007 questlib0", "npc 1007 questlib5", "map move sky 807");
        h.game.send("<input(x:~go)>请输入", "<r>npc 12:h");
        expect("npc 12 h");
    }

    @Test
    public void treasureDigTaskUsesTheMapAndDigsWhereItPoints() throws Exception {
        start(7);
        expect("M5 2", "2 0", "map move hjjd 400", "M5 2");
        TaskManager.getInstance().toggleRunning();
        h.game.clearReceived();
        h.game.send("<pmg>你到了俯首街");
        Thread.sleep(1500);
        assertNull(h.game.waitFor("M5 2", 0));
    }
}
