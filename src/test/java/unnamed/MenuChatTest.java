package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import cn.mitabex.bot.MidletHarness;
import cn.mitabex.bot.Mitabex;

/** The menu entries that send to the game server, logged in behind the check against the game stand-in. */
public class MenuChatTest {
    private GameStubHarness h;

    @Before
    public void logIn() throws Exception {
        h = new GameStubHarness();
        h.login();
        // the arrival shows the rooms of the map by itself
        MidletHarness.waitUntil("the rooms of the arrival", () -> h.ui.entries().contains("餐馆"));
        h.game.clearReceived();
    }

    @After
    public void close() throws Exception {
        Mitabex.getInstance().getConnection().close();
        h.close();
    }

    private void choose(String group, String entry) {
        h.ui.openMenu();
        h.ui.choose(group);
        h.ui.choose(entry);
    }

    @Test
    public void chatEntriesSendTheTypedTextOnTheirChannel() throws Exception {
        String[][] channels = {{"同屏聊天", "7 11"}, {"本服广播", "7 14"}, {"本线广播", "7 18"},
                {"队伍聊天", "7 62"}, {"阵营广播", "7 65"}, {"军团广播", "7 61"}};
        for (String[] channel : channels) {
            choose("聊天", channel[0]);
            h.ui.typeText("大家好");
            assertNotNull(channel[0], h.received(channel[1] + "大家好"));
        }
    }

    @Test
    public void privateChatNeedsAPartnerThenSendsToTheOneTyped() throws Exception {
        choose("常用", "被动私聊");
        h.ui.waitForText("你没有与别人密聊过，请使用主动密聊");
        choose("常用", "主动私聊");
        h.ui.typeText("张三");
        h.ui.typeText("你好");
        assertNotNull(h.received("im 张三 say 你好"));
        h.ui.waitForText("【私】你对张三说：你好");
    }

    @Test
    public void commandEntrySendsTheTypedLine() throws Exception {
        choose("系统", "命令");
        h.ui.typeText("map move hjjd 308");
        assertNotNull(h.received("map move hjjd 308"));
    }

    @Test
    public void hotkeyEntriesSendTheirCommandAndShowTheAnswer() throws Exception {
        String[][] hotkeys = {{"任务", "常用设置", "cache 0st", "开启自动战斗"}, {"任务", "快捷菜单", "gold", "物品行囊"},
                {"增强", "世界地图", "9 3", "蓝色小镇"}, {"增强", "组队管理", "team", "解散队伍"},
                {"增强", "银币加血", "yinbi", "龙血试剂"}, {"常用", "使用物品", "m5 2", "面包"},
                {"常用", "更换装备", "1 11", "木剑"}, {"常用", "查看附近", "look", "李四"}};
        for (String[] hotkey : hotkeys) {
            choose(hotkey[0], hotkey[1]);
            assertNotNull(hotkey[1], h.received(hotkey[2]));
            MidletHarness.waitUntil(hotkey[3] + " in the list", () -> h.ui.entries().contains(hotkey[3]));
        }
        choose("任务", "原地挂机");
        assertNotNull(h.received("yuandiguaji 0"));
        choose("常用", "悄 悄 话");
        assertNotNull(h.received("cache xy_flist"));
    }

    @Test
    public void npcEntryTalksToTheChosenNpc() throws Exception {
        choose("增强", "对话NPC");
        h.ui.choose("罗宾警长");
        assertNotNull(h.received("npc 1005"));
    }

    @Test
    public void portalEntryWalksThroughTheChosenExit() throws Exception {
        h.game.sendBytes(GameStubHarness.exitsFrame((short) 5001, (short) 12001));
        MidletHarness.waitUntil("the exits", () -> Mitabex.selectedIds != null && Mitabex.selectedIds.length == 2);
        choose("增强", "过门操作");
        MidletHarness.waitUntil("the exit list", () -> h.ui.entries().equals(Arrays.asList("向上1", "向右1")));
        h.ui.choose("向右1");
        assertEquals("t l 12001", h.received("t l"));
    }

    @Test
    public void areaMapMovesToTheChosenRoom() throws Exception {
        choose("增强", "区域地图");
        List<String> rooms = h.ui.entries();
        assertTrue(rooms.toString(), rooms.contains("餐馆"));
        h.ui.choose("餐馆");
        assertEquals("map move hjjd 308", h.received("map move"));
    }
}
