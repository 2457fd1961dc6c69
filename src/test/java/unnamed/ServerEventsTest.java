package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.mitabex.bot.BotConfig;
import cn.mitabex.bot.ChatSession;
import cn.mitabex.bot.MidletHarness;
import cn.mitabex.bot.Mitabex;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Issue 7: server lines reach the screen and the choices reach the server (behind the licence check). */
public class ServerEventsTest {
    private GameStubHarness h;

    @Before
    public void setUp() throws Exception {
        h = new GameStubHarness();
        BotConfig.getInstance().setLooping(false);
        h.login();
        h.game.clearReceived();
    }

    @After
    public void tearDown() throws Exception {
        ChatSession s = Mitabex.getInstance().getConnection();
        if (s != null) {
            s.close();
        }
        h.close();
    }

    /** The status line once the batch is handled (the last line of a batch wins). */
    private String statusAfter(String... lines) throws Exception {
        int answered = answers();
        h.game.send(lines);
        // the client answers <pop> with "?" and leaves the status as it is: once the answer is
        // there, the batch sent before it is handled
        h.game.send("<pop>");
        MidletHarness.waitUntil("the client to handle the batch", () -> answers() > answered);
        return h.ui.consoleText().split("\n", -1)[0];
    }

    /** How many times the client has answered <pop>. */
    private int answers() {
        int n = 0;
        for (String line : h.game.received()) {
            if (line.equals("?")) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void chatLinesAreShownFilteredAndWhispersMarked() throws Exception {
        assertEquals("【悄】李四：在吗", statusAfter("<msg(chnl:5)>李四：在吗"));
        assertEquals("张三：你好", statusAfter("<msg>张三：你好", "<msg>对手的等级是5"));
        Mitabex.getInstance().setHideServerMessages(true);
        assertEquals("张三：再见", statusAfter("<msg>张三：再见", "<msg>【服】王五：大家好"));
        Mitabex.getInstance().setHideServerMessages(false);
        assertEquals("【服】王五：大家好", statusAfter("<msg>【服】王五：大家好"));
    }

    @Test
    public void offlineMessageIsShownWithItsTime() throws Exception {
        assertEquals("王五：在吗 (2010-01-01 12:00)",
                statusAfter("<imold\u001d1\u001d{c}王五\u001d2010-01-01 12:00)>王五：在吗"));
    }

    @Test
    public void antiCheatPictureIsShownAndTheTypedCodeSent() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        byte[] image = png.toByteArray();
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        int payload = 1 + 6 + 2 + image.length;
        frame.write(new byte[] {(byte) (payload >> 8), (byte) payload, 126, 'w', 'g', 'p', 'i', 'c', 0,
                (byte) image.length, (byte) (image.length >> 8)});
        frame.write(image);
        h.game.sendBytes(frame.toByteArray());
        Field picture = ChoiceMenu.class.getDeclaredField("picture");
        picture.setAccessible(true);
        MidletHarness.waitUntil("the picture", () -> {
            try {
                return picture.get(Mitabex.getInstance().getConsole()) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        h.game.send("<input(t:@)(x:~fwg)>请输入验证码");
        h.ui.typeText("1234");
        assertEquals("fwg1234", h.received("fwg"));
    }

    @Test
    public void lineWithoutTagIsDropped() throws Exception {
        assertEquals("张三：你好", statusAfter("<msg>张三：你好", "没有标签的一行", "> <反了"));
    }

    @Test
    public void serverMenuIsShownAndChoosingSendsKeyAndId() throws Exception {
        // a label ends before ';', where the entry's own choices begin
        h.game.send("<menu(x:~npc 1001)>餐馆老板|[0]聊天|[1]买东西|[2]卖东西;一个;十个");
        MidletHarness.waitUntil("the menu", () -> h.ui.entries().contains("卖东西"));
        h.ui.choose("买东西");
        assertEquals("npc 1001 1", h.received("npc"));
    }

    @Test
    public void promptButtonsSendTheirCommand() throws Exception {
        h.game.send("<pmg(c:[~ok]确定|[~no]取消)>你要继续吗");
        MidletHarness.waitUntil("buttons", () -> h.ui.entries().size() == 2);
        assertEquals("[确定, 取消]", h.ui.entries().toString());
        h.ui.choose("取消");
        assertEquals("no", h.received("no"));
    }

    @Test
    public void roomInfoOffersMapMoves() throws Exception {
        List<String> rooms = h.ui.entries();
        assertTrue(rooms.toString(), rooms.contains("餐馆") && rooms.contains("中心城"));
        h.ui.choose("餐馆");
        assertEquals("map move hjjd 308", h.received("map move"));
    }

    @Test
    public void fightRoundsAndExperienceAreReported() throws Exception {
        BotConfig.getInstance().setLooping(true);
        statusAfter("<r>combat", "<r>person 001 测试角色,1,100,1,100", "<r>person 101 海盗,5,50,2,0", "<r>auto 1");
        h.ui.waitForText("战斗模式：自动\n测试角色：血量(100%) 精力(100%)\n海盗：血量(50%) 精力(0%)");
        h.game.send("<r>lm 1,90,80");
        h.ui.waitForText("测试角色：血量(90%) 精力(80%)");
        BotConfig.getInstance().setLooping(false);
        assertTrue(statusAfter("<r>lm 1,80,80").matches("第<\\d+>回合结束"));
        h.game.send("<r>endfight");
        assertEquals("eft", h.received("eft"));
        assertEquals("人100经验，副20经验", statusAfter("<pmg>你得到100点经验,海盗刀", "<pmg>你的副官得到20点经验"));
        assertEquals("你得到[海盗刀,朗姆酒]", statusAfter("<pmg>你得到0点经验,海盗刀,朗姆酒"));
        // a line that cannot be read is dropped, and the lines after it still arrive
        statusAfter("<pmg>你的实战经验提高很多点");
        assertEquals("张三：你好", statusAfter("<msg>张三：你好"));
    }
}
