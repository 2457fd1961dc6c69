package cn.mitabex.bot;

import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

import unnamed.GameStubHarness;

public class StatsTest {
    /** 系统 -> 统计 after a login lists the login statistics. */
    @Test
    public void statsShowTheLogin() throws Exception {
        GameStubHarness stub = new GameStubHarness();
        try {
            stub.login();
            MidletHarness h = stub.ui;
            // Without this pause the room list can open over the menu opened next.
            Thread.sleep(500); // the stand-in's first lines after the login open a list of rooms
            h.openMenu();
            h.choose("系统");
            h.choose("统计");
            Calendar now = Calendar.getInstance();
            String text = h.waitForText("登录次数：");
            // Calendar months start at 0, hence the +1; the trailing space ends the day, so day 1
            // cannot match 10 to 19.
            assertTrue(text, text.contains("首次登录：" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH) + " "));
            assertTrue(text, text.contains("人物经验："));
        } finally {
            stub.close();
        }
    }
}
