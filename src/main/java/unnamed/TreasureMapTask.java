/*
 * Drives a treasure-map quest through the game client. step() either sends an NPC command when the
 * title matches or travels to a fixed map and room. Server menus and messages then push the quest
 * along: onMenu sends the quest's bracketed command, and onPlainMessage answers prompts and turns
 * a place name into a travel via moveToMap. Timed DelayedCallTask and MoveRunner objects carry on
 * after arrivals, experience and moves.
 */
package unnamed;

import cn.mitabex.bot.Util;

public final class TreasureMapTask extends AutoTaskBase {
    /**
     * Default kill mode; the settings combo box changes it through setKillType.
     */
    private String killType = "kill";

    static {
        // Loading the class runs the constructors once; the task base registers it with TaskManager.
        new TreasureMapTask();
    }

    protected final void step() {
        // Sends nothing unless isActive() reports true.
        if (!this.isActive())
            return;

        // Matches the current title against one place; anywhere else, the task travels to map
        // "hjjd" room 308.
        if ("餐馆".equals(this.title)) {
            client.getConnection().sendText("npc 1001 0");
        } else {
            client.getConnection().travel("hjjd", 308);
        }
    }

    /**
     * Acts only on menus whose source contains "常规玩法", sending the command of the first item that
     * contains "宝图任务".
     */
    public final void onMenu(String source, String key, String[] items, String[] options) {
        super.onMenu(source, key, items, options);
        if (source.indexOf("常规玩法") != -1) {
            for (int i = 0; i < items.length; i++) {
                if (items[i].indexOf("宝图任务") != -1) {
                    // the command sits between square brackets
                    int ob = items[i].indexOf('[');
                    // Looks for ']' only after the '[', so for "x[abc]y" the text sent is "abc".
                    int cb = items[i].indexOf(']', ob + 1);
                    String enName = items[i].substring(ob + 1, cb);
                    client.getConnection().sendText(enName);
                    return;
                }
            }
            return;
        }
    }

    /**
     * Each message is checked against the patterns in turn, and the first match acts and returns.
     */
    public final void onPlainMessage(String msg) {
        super.onPlainMessage(msg);
        if (msg.startsWith("你到了餐馆")) {
            // Arriving at the restaurant schedules DelayedCallTask 2.5 s later.
            Util.schedule(new DelayedCallTask(this), 2500);
            return;
        }
        if (msg.indexOf("愿意购买一条宝图消息吗") != -1) {
            client.getConnection().sendText("y");
            return;
        }

        if (msg.indexOf("别不知足了") != -1 &&
                msg.indexOf("先把上次告诉") != -1) {
            client.getConnection().sendText("recommand");
            return;
        }

        // pick the map and location named in the treasure map message
        if (msg.indexOf("手里") != -1 &&
                msg.indexOf("一张藏宝图") != -1) {
            // The first matching name wins, so longer names are tested before shorter ones they
            // contain.
            if (msg.indexOf("辣椒海岸") != -1) {
                moveToMap("blue", 620);
            }else if (msg.indexOf("狂躁沙滩") != -1) {
                moveToMap("blue", 621);
            }else if (msg.indexOf("螃蟹窝") != -1) {
                moveToMap("blue", 524);
            }else if (msg.indexOf("嗯嗯嗯滩") != -1) {
                moveToMap("blue", 641);
            }else if (msg.indexOf("海盐沙滩") != -1) {
                moveToMap("blue", 640);
            }else if (msg.indexOf("过往沙滩") != -1) {
                moveToMap("blue", 622);
            }else if (msg.indexOf("彩砂沙滩") != -1) {
                moveToMap("blue", 523);
            }else if (msg.indexOf("怪鱼海滩") != -1) {
                moveToMap("blue", 103);
            }else if (msg.indexOf("啊啊啊滩") != -1) {
                moveToMap("blue", 642);
            }else if (msg.indexOf("扇贝沙滩") != -1) {
                moveToMap("blue", 521);
            }else if (msg.indexOf("贝壳沙滩") != -1) {
                moveToMap("blue", 520);
            }else if (msg.indexOf("牡蛎沙滩") != -1) {
                moveToMap("blue", 522);
            }else if (msg.indexOf("野猪林") != -1) {
                moveToMap("blue", 104);
            }else if (msg.indexOf("原始森林") != -1) {
                moveToMap("blue", 101);
            }else if (msg.indexOf("索马岭") != -1) {
                moveToMap("blue", 102);
            }else if (msg.indexOf("独眼鹰崖") != -1) {
                moveToMap("blue", 541);
            }else if (msg.indexOf("马戏团") != -1) {
                moveToMap("blue", 100);
            }else if (msg.indexOf("苍鹰悬崖") != -1) {
                moveToMap("blue", 544);
            }else if (msg.indexOf("杜鹃崖") != -1) {
                moveToMap("blue", 543);
            }else if (msg.indexOf("飞鸟悬崖") != -1) {
                moveToMap("blue", 540);
            }else if (msg.indexOf("鸽子台") != -1) {
                moveToMap("blue", 542);
            }else if (msg.indexOf("海王湾") != -1) {
                moveToMap("blue", 561);
            }else if (msg.indexOf("珍兽海湾") != -1) {
                moveToMap("blue", 560);
            }else if (msg.indexOf("海兽湾") != -1) {
                moveToMap("blue", 562);
            }else if (msg.indexOf("潮汐沙滩") != -1) {
                moveToMap("blue", 321);
            }else if (msg.indexOf("海蛇湾") != -1) {
                moveToMap("blue", 563);
            }else if (msg.indexOf("酒香林") != -1) {
                moveToMap("blue", 602);
            }else if (msg.indexOf("果树林") != -1) {
                moveToMap("blue", 583);
            }else if (msg.indexOf("沙拉园") != -1) {
                moveToMap("blue", 582);
            }else if (msg.indexOf("龙之沙滩") != -1) {
                moveToMap("blue", 564);
            }else if (msg.indexOf("香草丛") != -1) {
                moveToMap("blue", 600);
            }else if (msg.indexOf("野花丛") != -1) {
                moveToMap("blue", 601);
            }else if (msg.indexOf("食神岛") != -1 &&
                    msg.indexOf("椰子林") != -1) {
                // Needs both names, so it must come before the plain "椰子林" check below, which goes
                // to a different map.
                moveToMap("blue", 581);
            }else if (msg.indexOf("快乐区") != -1) {
                moveToMap("hjjd", 977);
            }else if (msg.indexOf("狂欢区") != -1) {
                moveToMap("hjjd", 988);
            }else if (msg.indexOf("游园区") != -1) {
                moveToMap("hjjd", 999);
            }else if (msg.indexOf("旧灯塔") != -1) {
                moveToMap("hjjd", 305);
            }else if (msg.indexOf("大望滩") != -1) {
                moveToMap("hjjd", 303);
            }else if (msg.indexOf("灯塔二层") != -1) {
                moveToMap("hjjd", 310);
            }else if (msg.indexOf("海军食堂") != -1) {
                moveToMap("hjjd", 766);
            }else if (msg.indexOf("浪人滩") != -1) {
                moveToMap("hjjd", 306);
            }else if (msg.indexOf("夜空平台") != -1) {
                moveToMap("hjjd", 800);
            }else if (msg.indexOf("试炼屋") != -1) {
                moveToMap("hjjd", 100);
            }else if (msg.indexOf("迷雾海滩") != -1) {
                moveToMap("hjjd", 677);
            }else if (msg.indexOf("海军花园") != -1) {
                moveToMap("hjjd", 805);
            }else if (msg.indexOf("海军林") != -1) {
                moveToMap("hjjd", 806);
            }else if (msg.indexOf("奶牛场") != -1) {
                moveToMap("jzz", 406);
            }else if (msg.indexOf("迷幻谷") != -1) {
                moveToMap("jzz", 402);
            }else if (msg.indexOf("山泉") != -1) {
                moveToMap("jzz", 841);
            }else if (msg.indexOf("山湖") != -1) {
                moveToMap("jzz", 861);
            }else if (msg.indexOf("密林") != -1) {
                moveToMap("jzz", 681);
            }else if (msg.indexOf("黑沼泽") != -1) {
                moveToMap("jzz", 670);
            }else if (msg.indexOf("灯塔南") != -1) {
                moveToMap("jzz", 665);
            }else if (msg.indexOf("炼铁厂") != -1) {
                moveToMap("jzz", 901);
            }else if (msg.indexOf("仓库") != -1) {
                moveToMap("jzz", 351);
            }else if (msg.indexOf("香蕉森林") != -1) {
                moveToMap("gzc", 612);
            }else if (msg.indexOf("椰子林") != -1) {
                moveToMap("gzc", 613);
            }else if (msg.indexOf("扇尾森林") != -1) {
                moveToMap("gzc", 630);
            }else if (msg.indexOf("百果森林") != -1) {
                moveToMap("gzc", 640);
            }else if (msg.indexOf("铁尾森林") != -1) {
                moveToMap("gzc", 411);
            }else if (msg.indexOf("萝卜田") != -1) {
                moveToMap("gzc", 320);
            }else if (msg.indexOf("柠檬森林") != -1) {
                moveToMap("gzc", 200);
            }else if (msg.indexOf("花园") != -1) {
                // Comes after "海军花园", so that longer name still reaches its own room.
                moveToMap("gzc", 420);
            }else if (msg.indexOf("调味沙滩") != -1) {
                moveToMap("gzc", 240);
            }else if (msg.indexOf("苦涩沙滩") != -1) {
                moveToMap("gzc", 237);
            }else if (msg.indexOf("砂糖沙滩") != -1) {
                moveToMap("gzc", 232);
            }else if (msg.indexOf("精盐沙滩") != -1) {
                moveToMap("gzc", 233);
            }else if (msg.indexOf("奶油沙滩") != -1) {
                moveToMap("gzc", 238);
            }else if (msg.indexOf("悬崖") != -1) {
                // Comes after "苍鹰悬崖" and "飞鸟悬崖", which both contain "悬崖".
                moveToMap("lkd", 484);
            }else if (msg.indexOf("南树林") != -1) {
                moveToMap("fcz", 231);
            }else if (msg.indexOf("断臂海") != -1) {
                moveToMap("fcz", 674);
            }else {
                // A map message that names no known place only shows this notice; the task does
                // not travel.
                client.showColoredMessage("任务库中无此任务数据，重新刷新任务！若任务已接，请先手动完成后再继续", 0xFFFFFF);
            }
        }
    }

    /**
     * Starts the travel, then schedules MoveRunner 2 s later.
     */
    private void moveToMap(String map, int id){
        client.getConnection().travel(map, id);
        Util.schedule(new MoveRunner(this), 2000L);
    }

    public final void onNpc(int code, String msg) {
        super.onNpc(code, msg);
    }

    public final void onExperience(int experience, int deputyExperience) {
        super.onExperience(experience, deputyExperience);
        // Each experience report schedules its own DelayedCallTask 3 s later.
        Util.schedule(new DelayedCallTask(this), 3000);
    }

    /**
     * The base start runs first, then step(), which sends nothing unless isActive() is true.
     */
    public final void start() {
        super.start();
        this.step();
    }

    public final void resume() {
        super.resume();
        this.step();
    }

    public final void stop() {
        super.stop();
    }

    public final void pause() {
        super.pause();
    }

    public final String toString() {
        return "宝图任务";
    }

    /**
     * Adds a labelled combo box of two kill modes; KillTypeListener handles the selection.
     */
    public final void buildMenu(ItemContainer parent) {
        super.buildMenu(parent);
        final ComboBox states = new ComboBox(new Object[]{"快速杀怪", "原地挂机"});
        states.setListener(new KillTypeListener(this));
        parent.add(Util.labeledRow("杀怪类型", states));
    }

    static String getKillType(TreasureMapTask task) {
        return task.killType;
    }

    static void setKillType(TreasureMapTask task, String value) {
        task.killType = value;
    }
}
