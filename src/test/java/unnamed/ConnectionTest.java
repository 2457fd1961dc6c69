package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.mitabex.bot.BotConfig;
import cn.mitabex.bot.ChatSession;
import cn.mitabex.bot.MidletHarness;
import cn.mitabex.bot.Mitabex;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Issue 6: logging in to the game, behind the licence check, against the stand-ins. */
public class ConnectionTest {
    private GameStubHarness h;

    @Before
    public void setUp() throws Exception {
        h = new GameStubHarness();
        BotConfig.getInstance().setSlot(1);
        // A delay of 0 lets a reconnect start at once.
        BotConfig.getInstance().setReconnectDelay(0);
        BotConfig.getInstance().setConfirmed(true);
    }

    @After
    public void tearDown() throws Exception {
        ChatSession s = Mitabex.getInstance().getConnection();
        if (s != null) {
            s.close();
        }
        h.close();
    }

    @Test
    public void licenceStandInRefusesEveryLogin() {
        h.loginRefused();
        h.ui.waitForText("连接失败{:-(}");
        assertEquals(-2, Mitabex.loginState);
        assertEquals(0, h.game.logins());
    }

    @Test
    public void loginBehindTheCheckChoosesRoleOneAndGoesOnline() throws Exception {
        h.login();
        String record = h.received("secret\u001f");
        assertNotNull(h.received("CONNECT "));
        assertTrue(record, record.startsWith("secret\u001f测试\u001e"));
        assertEquals("sel 1", h.received("sel"));
        h.ui.waitForText("海军基地中心城");
    }

    @Test
    public void roleNumberPastTheListClosesTheLink() throws Exception {
        BotConfig.getInstance().setSlot(2);
        h.handOver(h.loginRefused());
        h.ui.waitForText("当前服没有第2个角色");
        MidletHarness.waitUntil("offline", () -> Mitabex.loginState == -2);
        // No "sel" within 300 ms shows that no role was chosen before the link closed.
        assertNull(h.game.waitFor("sel", 300));
    }

    @Test
    public void serverWithoutRoleSaysSo() {
        // A role list with no role in it.
        h.game.setRoles("<r>create");
        h.handOver(h.loginRefused());
        h.ui.waitForText("没有角色，请确定是否选错服");
    }

    @Test
    public void logoutAsksThenQuitsWithoutReconnecting() throws Exception {
        h.login();
        Mitabex.getInstance().toggleLogin();
        assertEquals("确定注销吗？", h.ui.listTitle());
        h.ui.choose("确定");
        assertEquals("quit", h.received("quit"));
        MidletHarness.waitUntil("offline", () -> Mitabex.loginState == -2);
        // Gives a reconnect time to start, so a single login proves that none started.
        Thread.sleep(500);
        assertEquals(1, h.game.logins());
        assertEquals(-2, Mitabex.loginState);
    }

    @Test
    public void exitWhileOnlineSendsQuitAndWaitsForThePrompt() throws Exception {
        h.login();
        Mitabex.getInstance().confirmExit();
        // The first 确定 confirms the exit; 取消 then closes the site dialog that follows.
        h.ui.choose("确定");
        h.ui.choose("取消");
        assertNotNull(h.received("quit"));
        // "c" is sent after "quit", in reply to the game's prompt.
        assertEquals("c", h.received("c"));
        MidletHarness.waitUntil("the MIDlet to end", h.ui::isDestroyed);
    }

    @Test
    public void droppedLinkCountsDownAndLogsInAgain() throws Exception {
        // A 2 s delay keeps the countdown on screen long enough to be seen.
        BotConfig.getInstance().setReconnectDelay(2);
        ChatSession first = h.login();
        h.game.dropClient();
        h.ui.waitForText("秒后重连");
        h.handOver(GameStubHarness.refused(first));
        MidletHarness.waitUntil("online again", () -> Mitabex.loginState == 1);
        assertEquals(2, h.game.logins());
    }

    @Test
    public void redirectLogsInAgainCarryingTheTarget() throws Exception {
        ChatSession first = h.login();
        // A menu line carrying x:T42 makes the client log in again with T42 as its target.
        h.game.send("<menu(b)(x:T42)>换线|[1]一线");
        h.handOver(GameStubHarness.refused(first));
        MidletHarness.waitUntil("second login", () -> h.game.logins() == 2);
        String record = null;
        for (String line : h.game.received()) {
            if (line.indexOf('\u001f') != -1) {
                record = line;
            }
        }
        assertTrue(record, record.endsWith("|T42"));
    }
}
