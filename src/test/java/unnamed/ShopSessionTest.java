package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.mitabex.bot.BotConfig;
import cn.mitabex.bot.MidletHarness;
import cn.mitabex.bot.Mitabex;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Issue 8: the fight helper heals, ends rounds, opens boxes, shops and pauses the task for the anti-cheat quiz. */
public class ShopSessionTest {
    private static final String ME = "<r>person 050 测试角色,1,30,1,100";
    private static final String FOE = "<r>person 100 海盗,2,100,2,100";
    private GameStubHarness h;
    private ShopSession shop;

    @Before
    public void setUp() throws Exception {
        h = new GameStubHarness();
        shop = new ShopSession();
        h.loginAndArrive();
    }

    @After
    public void tearDown() throws Exception {
        h.stopAll();
    }

    @Test
    public void lowHpGetsThePotionAndTheRoundEnds() throws Exception {
        shop.setMedLevel(1);
        shop.setMedSlot(3);
        h.game.send("<r>combat", ME, FOE, "<r>auto 1");
        h.game.send("<r>lm 1,30,100", "<r>actb,3");
        assertEquals("M5 2", h.received("M5"));
        assertEquals("3 0", h.received("3 0"));
        assertEquals("eft 3,", h.received("eft"));
        assertEquals("one potion", 1, Collections.frequency(h.game.received(), "3 0"));
        h.game.send("<title>海军基地中心城"); // the fight is over: ends the 25 s round watchdog
    }

    @Test
    public void manualFightIsSwitchedToAuto() throws Exception {
        h.game.send("<r>combat", ME, FOE);
        assertEquals("f9", h.received("f9"));
    }

    @Test
    public void finishedFightOpensTheBoxesOnTheNextMap() throws Exception {
        shop.setSendOk(true);
        h.game.send("<r>endfight");
        assertEquals("eft", h.received("eft"));
        h.game.send("<title>海军基地中心城");
        assertEquals("ksbx ok", h.received("ksbx"));
    }

    @Test
    public void fullBagBuysThroughTheQuickShop() throws Exception {
        h.game.send("<msg>你的背包快满了");
        assertEquals("easyshop", h.received("easyshop"));
        assertEquals("sp0", h.received("sp0"));
    }

    @Test
    public void antiCheatQuizPausesTheTaskUntilTheRightCode() throws Exception {
        BotConfig.getInstance().setTypeIndex(9);
        PackageTask task = (PackageTask) TaskManager.getInstance().getCurrentTask();
        PackageTask.applyHeader(task, "");
        PackageTask.applyScript(task, "");
        TaskManager.getInstance().toggleRunning();
        assertTrue(TaskManager.getInstance().isActive());

        h.game.send("<msg>请按5键进行反外挂答题");
        assertEquals("5", h.received("5"));
        assertFalse(TaskManager.getInstance().isActive());
        h.game.clearReceived();
        h.game.send("<pmg>您输入的验证码有误");
        assertEquals("5", h.received("5"));
        h.game.send("<pmg>您输入的验证码正确");
        MidletHarness.waitUntil("the task resumed", () -> TaskManager.getInstance().isActive());
    }

    @Test
    public void settingsSurviveARestart() throws Exception {
        shop.setMedLevel(2);
        shop.setBlueLevel(3);
        shop.setSendOk(true);
        RecordStorage.getInstance().save("fight", shop);
        Mitabex.getInstance().getConnection().close();
        h.ui.restart();
        ShopSession loaded = ShopSession.getInstance();
        assertTrue(loaded != shop);
        assertEquals(2, loaded.getMedLevel());
        assertEquals(3, loaded.getBlueLevel());
        assertTrue(loaded.isSendOk());
    }
}
