/*
 * Runs a treasure-dig routine driven by server text. Menu prompts pick the treasure-map entry. A
 * 宝藏 message is looked up in per-region place tables and becomes a travel call. A step hint such
 * as 左移3步 becomes a batch of movement commands, and arrival or guardian-victory text hands control
 * to DelayedCallTask after one second. Two flags carry state from one message to a later one:
 * digPending links the shovel prompt to the next 餐馆 arrival, and atCannonTower links a 旧炮塔 target
 * to the next 海军基地中心城 arrival. Command batches go through sendCommands, which waits 800 ms before
 * each send on the calling thread; the chat and menu handlers, step and sendCommands act only
 * while isActive() is true.
 */
package unnamed;

import cn.mitabex.bot.Util;

/**
 * 挖宝任务
 */
public final class TreasureDigTask extends AutoTaskBase {

    static {
        // Runs once, when the class is initialized. The object is not stored in any field of this
        // class, so if it is used later, only the AutoTaskBase constructor can have kept a
        // reference to it.
        new TreasureDigTask();
    }

    /**
     * Set when the server asks for a shovel. The next arrival at the 餐馆 then talks to npc 1001
     * instead of starting DelayedCallTask. It is cleared on that arrival, so later 餐馆 arrivals take
     * the normal path.
     */
    private boolean digPending = false;

    /**
     * Set only when a 海军基地 treasure message names 旧炮塔, which travels to the same "hjjd" 555 as a
     * 中心城 target. With the flag set, the next arrival naming 海军基地中心城 sends "t l 12006" and then
     * "M5 2" instead of scheduling DelayedCallTask. Neither stop nor pause clears it, and neither
     * does the arrival that follows a 中心城 target.
     */
    private boolean atCannonTower = false;

    /**
     * Re-issues "M5 2", the same command that ends every step sequence and the 旧炮塔 leg. It does
     * nothing unless isActive() reports true. Called right after start and resume.
     */
    protected final void step() {
        if (!isActive())
            return;
        // Sent directly rather than through sendCommands, so it goes out at once with no 800 ms
        // wait.
        client.getConnection().sendText("M5 2");
    }

    /**
     * Of all chat text, only a bartender purchase confirmation changes anything here. Every other
     * message reaches the base handler and is otherwise ignored.
     */
    public final void onChatMessage(String message) {
        super.onChatMessage(message);
        // Like the other handlers here, this acts only while isActive() is true. The super call
        // runs in either state.
        if (!isActive())
            return;
        //从酒保处买下物品后继续
        if (message.startsWith("你从酒保") && message.indexOf("买下了") != -1) {
            // The bartender purchase is confirmed, so DelayedCallTask takes over after one second. The
            // message must start with 你从酒保 and also contain 买下了.
            Util.schedule(new DelayedCallTask(this), 1000L);
            return;
        }
    }

    /**
     * 在【契约相关】中选择藏宝图，没有则返回
     */
    public final void onMenu(String head, String message, String[] items, String[] comments) {
        // The base handler runs before the isActive() gate, so it sees every menu even while the
        // task is paused or stopped.
        super.onMenu(head, message, items, comments);
        if (!isActive())
            return;
        // Only a menu whose head contains 契约相关 gets a reply; any other menu is left to the base
        // class. A null head would throw NullPointerException at this check.
        if (head.indexOf("契约相关") != -1) {
            // The first item containing 藏宝图 wins. Its zero-based index is sent as a one-based
            // choice followed by " 0", so a match at index 2 sends "3 0". Later matching items are
            // never looked at.
            for (int i = 0; i < items.length; i++)
                if (items[i].indexOf("藏宝图") != -1) {
                    client.getConnection().sendText(new StringBuffer(String.valueOf(i + 1)).append(" 0").toString());
                    return;
                }
            // Reached only when no item matched, including an empty items array, so a 契约相关 menu
            // always gets an answer: "r" instead of a choice.
            client.getConnection().sendText("r");
        }
    }

    /**
     * 根据状态消息移动到宝藏所在地点
     */
    public final void onPlainMessage(String message) {
        // There is no isActive() gate at the top. The travel calls below go out in any state,
        // while sendCommands checks the state itself.
        super.onPlainMessage(message);
        // Tested before any arrival or step text, so the shovel prompt always starts a trip to
        // "hjjd" 308. That is the same destination the 餐馆 entry of the 海军基地 table uses, which is
        // why the arrival check below looks for 你到了餐馆.
        if (message.startsWith("先准备好铲子再来挖宝吧")) {
            // The flag is in place before travel is requested, so the 你到了餐馆 text that follows
            // finds it set.
            digPending = true;
            client.getConnection().travel("hjjd", 308);
            return;
        }
        // This must come before the generic 你到了 branch. Otherwise the shovel trip would start
        // DelayedCallTask instead of sending the npc commands.
        if (message.startsWith("你到了餐馆") && digPending) {
            // Cleared before the batch is sent, so the flag covers one arrival only. If the task
            // is inactive, sendCommands drops the whole batch, yet the flag is already gone.
            digPending = false;
            sendCommands("|npc 1001 j|1 3|255");
            return;
        }
        // && binds tighter than ||, so this reads as (starts with 经过与 and contains 击败了宝藏守卫者) or
        // starts with 你击败了宝藏守卫者. Either form of the guardian victory schedules DelayedCallTask,
        // with no isActive() check.
        if (message.startsWith("经过与") && message.indexOf("击败了宝藏守卫者") != -1 || message.startsWith("你击败了宝藏守卫者")) {
            Util.schedule(new DelayedCallTask(this), 1000L);
            return;
        }
        // Every arrival returns from this branch, so arrival text never reaches the step or
        // treasure parsing below. The else pairs with the inner if: any arrival other than the
        // flagged 海军基地中心城 one schedules DelayedCallTask after one second.
        if (message.startsWith("你到了"))
            if (atCannonTower && message.indexOf("海军基地中心城") != -1) {
                // Cleared first, so only the first matching arrival after a 旧炮塔 target takes this
                // path. A 中心城 target travels to the same place without setting the flag and gets
                // the generic DelayedCallTask handoff on arrival.
                atCannonTower = false;
                // Two commands, each preceded by an 800 ms pause, so about 1.6 s on the calling
                // thread. The second one is the same "M5 2" that step sends.
                sendCommands("t l 12006|M5 2");
                return;
            } else {
                Util.schedule(new DelayedCallTask(this), 1000L);
                return;
            }
        // Only text without the 你到了 prefix gets this far. Any message containing 步 is taken as a
        // step hint, even one that starts with 宝藏, so the place lookup below runs only for text
        // with no 步 in it.
        if (message.indexOf("步") != -1) {
            // Moves are appended in a fixed order, left, right, up and then down, whatever their
            // order in the message. Only the first occurrence of each direction word is read, so
            // 上移2步左移1步 builds "#3|#1|#1|" before the suffix is added.
            StringBuffer sb = new StringBuffer();
            if (message.indexOf("左移") != -1) {
                // The count is the text between the direction word and the next 步; for example,
                // "左移3步" gives 3 and appends "#3|#3|#3|". Text there that is not an integer makes
                // parseInt throw NumberFormatException out of onPlainMessage. No 步 after the word makes
                // substring throw.
                int i = message.indexOf("左移") + 2;
                int step = Integer.parseInt(message.substring(i, message.indexOf("步", i)));
                // A zero or negative count appends nothing, because the loop test fails at once.
                // The index variable i is reused as the loop counter once the count has been
                // parsed.
                for (i = 0; i < step; i++)
                    sb.append("#3|");
            }
            // Same parse as the left branch, mapped to "#4|". A 右移 with no later 步 makes substring
            // throw out of the handler.
            if (message.indexOf("右移") != -1) {
                int i = message.indexOf("右移") + 2;
                int step = Integer.parseInt(message.substring(i, message.indexOf("步", i)));
                for (i = 0; i < step; i++)
                    sb.append("#4|");
            }
            // Up moves map to "#1|", parsed the same way from the text between 上移 and the next 步.
            if (message.indexOf("上移") != -1) {
                int i = message.indexOf("上移") + 2;
                int step = Integer.parseInt(message.substring(i, message.indexOf("步", i)));
                for (i = 0; i < step; i++)
                    sb.append("#1|");
            }
            // Down moves map to "#2|". Nothing checks for conflicting directions, so a message
            // with both 上移 and 下移 sends both sets.
            if (message.indexOf("下移") != -1) {
                int i = message.indexOf("下移") + 2;
                int step = Integer.parseInt(message.substring(i, message.indexOf("步", i)));
                for (i = 0; i < step; i++)
                    sb.append("#2|");
            }
            // Always appended, so a message with 步 but no direction word still sends "|||M5 2". In
            // the example above the batch becomes "#3|#1|#1||||M5 2".
            sb.append("|||M5 2");
            // sendCommands pauses 800 ms before each part it sends, so a long hint keeps the
            // calling thread busy for several seconds before the handler returns.
            sendCommands(sb.toString());
        } else if (message.startsWith("宝藏")) {
            // Order matters where one place name sits inside another or two names share a map. 旧炮塔
            // is tested before 中心城, and both go to "hjjd" 555; they differ only in the
            // atCannonTower flag.
            if (message.indexOf("海军基地") != -1) {
                if (message.indexOf("俯首街") != -1) {
                    client.getConnection().travel("hjjd", 400);
                    return;
                }
                if (message.indexOf("海军林") != -1) {
                    client.getConnection().travel("hjjd", 806);
                    return;
                }
                if (message.indexOf("海军宿舍") != -1) {
                    client.getConnection().travel("hjjd", 764);
                    return;
                }
                if (message.indexOf("海军监狱") != -1) {
                    client.getConnection().travel("hjjd", 765);
                    return;
                }
                if (message.indexOf("海军花园") != -1) {
                    client.getConnection().travel("hjjd", 805);
                    return;
                }
                if (message.indexOf("结婚礼堂") != -1) {
                    client.getConnection().travel("hjjd", 900);
                    return;
                }
                if (message.indexOf("海军总部") != -1) {
                    client.getConnection().travel("hjjd", 762);
                    return;
                }
                if (message.indexOf("海军广场") != -1) {
                    client.getConnection().travel("hjjd", 760);
                    return;
                }
                if (message.indexOf("操练场") != -1) {
                    client.getConnection().travel("hjjd", 763);
                    return;
                }
                if (message.indexOf("快乐区") != -1) {
                    client.getConnection().travel("hjjd", 977);
                    return;
                }
                if (message.indexOf("狂欢区") != -1) {
                    client.getConnection().travel("hjjd", 988);
                    return;
                }
                if (message.indexOf("游园区") != -1) {
                    client.getConnection().travel("hjjd", 999);
                    return;
                }
                if (message.indexOf("迷雾海滩") != -1) {
                    client.getConnection().travel("hjjd", 677);
                    return;
                }
                if (message.indexOf("职业所") != -1) {
                    client.getConnection().travel("hjjd", 767);
                    return;
                }
                if (message.indexOf("教堂") != -1) {
                    client.getConnection().travel("hjjd", 301);
                    return;
                }
                if (message.indexOf("旧炮塔") != -1) {
                    // Set before travel so the later 海军基地中心城 arrival sends "t l 12006". Like the
                    // travel call, the flag is set even while the task is inactive.
                    atCannonTower = true;
                    client.getConnection().travel("hjjd", 555);
                    return;
                }
                // Shares "hjjd" 308 with the shovel trip. A 餐馆 target reached while digPending is
                // still set therefore goes to npc 1001 on arrival, not to DelayedCallTask.
                if (message.indexOf("餐馆") != -1) {
                    client.getConnection().travel("hjjd", 308);
                    return;
                }
                if (message.indexOf("图书馆") != -1) {
                    client.getConnection().travel("hjjd", 304);
                    return;
                }
                if (message.indexOf("大望滩") != -1) {
                    client.getConnection().travel("hjjd", 303);
                    return;
                }
                if (message.indexOf("西码头") != -1) {
                    client.getConnection().travel("hjjd", 514);
                    return;
                }
                // Same map as 旧炮塔 but without the flag, so arrival here takes the generic
                // one-second DelayedCallTask path.
                if (message.indexOf("中心城") != -1) {
                    client.getConnection().travel("hjjd", 555);
                    return;
                }
                if (message.indexOf("废滩区") != -1) {
                    client.getConnection().travel("hjjd", 556);
                    return;
                }
                if (message.indexOf("旧灯塔") != -1) {
                    client.getConnection().travel("hjjd", 305);
                    return;
                }
                if (message.indexOf("灯塔二层") != -1) {
                    client.getConnection().travel("hjjd", 310);
                    return;
                }
                if (message.indexOf("俯首森林") != -1) {
                    client.getConnection().travel("hjjd", 401);
                    return;
                }
                if (message.indexOf("酒吧") != -1) {
                    client.getConnection().travel("hjjd", 309);
                    return;
                }
                if (message.indexOf("海军食堂") != -1) {
                    client.getConnection().travel("hjjd", 766);
                    return;
                }
                if (message.indexOf("浪人滩") != -1) {
                    client.getConnection().travel("hjjd", 306);
                    return;
                }
                if (message.indexOf("夜空平台") != -1) {
                    client.getConnection().travel("hjjd", 800);
                    return;
                }
                if (message.indexOf("副官登记") != -1) {
                    client.getConnection().travel("hjjd", 302);
                    return;
                }
                if (message.indexOf("试炼屋") != -1) {
                    client.getConnection().travel("hjjd", 100);
                    return;
                }
                if (message.indexOf("清静海湾") != -1) {
                    client.getConnection().travel("hjjd", 553);
                    return;
                }
                if (message.indexOf("沿海集市") != -1) {
                    client.getConnection().travel("hjjd", 552);
                    return;
                }
                // 东码头 also appears in the 食神岛 table, with "blue" 901. Which map is used depends
                // only on which region name the message contains.
                if (message.indexOf("东码头") != -1) {
                    client.getConnection().travel("hjjd", 516);
                    return;
                }
            }
            // Reached when the message does not name 海军基地, or when it does and no entry in that
            // table matched.
            if (message.indexOf("食神岛") != -1) {
                if (message.indexOf("辣椒海岸") != -1) {
                    client.getConnection().travel("blue", 620);
                    return;
                }
                if (message.indexOf("狂躁沙滩") != -1) {
                    client.getConnection().travel("blue", 621);
                    return;
                }
                if (message.indexOf("螃蟹窝") != -1) {
                    client.getConnection().travel("blue", 524);
                    return;
                }
                if (message.indexOf("嗯嗯嗯滩") != -1) {
                    client.getConnection().travel("blue", 641);
                    return;
                }
                if (message.indexOf("海盐沙滩") != -1) {
                    client.getConnection().travel("blue", 640);
                    return;
                }
                if (message.indexOf("过往沙滩") != -1) {
                    client.getConnection().travel("blue", 622);
                    return;
                }
                if (message.indexOf("彩砂沙滩") != -1) {
                    client.getConnection().travel("blue", 523);
                    return;
                }
                if (message.indexOf("怪鱼海滩") != -1) {
                    client.getConnection().travel("blue", 103);
                    return;
                }
                if (message.indexOf("啊啊啊滩") != -1) {
                    client.getConnection().travel("blue", 642);
                    return;
                }
                if (message.indexOf("扇贝沙滩") != -1) {
                    client.getConnection().travel("blue", 521);
                    return;
                }
                if (message.indexOf("贝壳沙滩") != -1) {
                    client.getConnection().travel("blue", 520);
                    return;
                }
                if (message.indexOf("牡蛎沙滩") != -1) {
                    client.getConnection().travel("blue", 522);
                    return;
                }
                if (message.indexOf("野猪林") != -1) {
                    client.getConnection().travel("blue", 104);
                    return;
                }
                if (message.indexOf("原始森林") != -1) {
                    client.getConnection().travel("blue", 101);
                    return;
                }
                if (message.indexOf("索马岭") != -1) {
                    client.getConnection().travel("blue", 102);
                    return;
                }
                if (message.indexOf("独眼鹰崖") != -1) {
                    client.getConnection().travel("blue", 541);
                    return;
                }
                if (message.indexOf("飞鸟食府") != -1) {
                    client.getConnection().travel("blue", 501);
                    return;
                }
                if (message.indexOf("装备店") != -1) {
                    client.getConnection().travel("blue", 502);
                    return;
                }
                if (message.indexOf("水果屋") != -1) {
                    client.getConnection().travel("blue", 402);
                    return;
                }
                if (message.indexOf("马戏团") != -1) {
                    client.getConnection().travel("blue", 100);
                    return;
                }
                if (message.indexOf("苍鹰悬崖") != -1) {
                    client.getConnection().travel("blue", 544);
                    return;
                }
                if (message.indexOf("杜鹃崖") != -1) {
                    client.getConnection().travel("blue", 543);
                    return;
                }
                if (message.indexOf("飞鸟悬崖") != -1) {
                    client.getConnection().travel("blue", 540);
                    return;
                }
                if (message.indexOf("蓝色小镇") != -1) {
                    client.getConnection().travel("blue", 500);
                    return;
                }
                if (message.indexOf("餐厅街") != -1) {
                    client.getConnection().travel("blue", 401);
                    return;
                }
                if (message.indexOf("东码头") != -1) {
                    client.getConnection().travel("blue", 901);
                    return;
                }
                if (message.indexOf("鸽子台") != -1) {
                    client.getConnection().travel("blue", 542);
                    return;
                }
                if (message.indexOf("霸王食府") != -1) {
                    client.getConnection().travel("blue", 504);
                    return;
                }
                if (message.indexOf("海底食府") != -1) {
                    client.getConnection().travel("blue", 403);
                    return;
                }
                if (message.indexOf("海王湾") != -1) {
                    client.getConnection().travel("blue", 561);
                    return;
                }
                if (message.indexOf("珍兽海湾") != -1) {
                    client.getConnection().travel("blue", 560);
                    return;
                }
                if (message.indexOf("海兽湾") != -1) {
                    client.getConnection().travel("blue", 562);
                    return;
                }
                if (message.indexOf("潮汐沙滩") != -1) {
                    client.getConnection().travel("blue", 321);
                    return;
                }
                // 椰子林 is listed again under 果汁村 as "gzc" 613. The enclosing region test decides
                // which one applies.
                if (message.indexOf("椰子林") != -1) {
                    client.getConnection().travel("blue", 581);
                    return;
                }
                if (message.indexOf("海蛇湾") != -1) {
                    client.getConnection().travel("blue", 563);
                    return;
                }
                if (message.indexOf("酒香林") != -1) {
                    client.getConnection().travel("blue", 602);
                    return;
                }
                if (message.indexOf("果树林") != -1) {
                    client.getConnection().travel("blue", 583);
                    return;
                }
                if (message.indexOf("沙拉园") != -1) {
                    client.getConnection().travel("blue", 582);
                    return;
                }
                if (message.indexOf("龙之沙滩") != -1) {
                    client.getConnection().travel("blue", 564);
                    return;
                }
                if (message.indexOf("香草丛") != -1) {
                    client.getConnection().travel("blue", 600);
                    return;
                }
                if (message.indexOf("野花丛") != -1) {
                    client.getConnection().travel("blue", 601);
                    return;
                }
            }
            // Tried whether or not an earlier region block ran; only a return in an earlier table
            // stops the lookup.
            if (message.indexOf("果汁村") != -1) {
                if (message.indexOf("香蕉森林") != -1) {
                    client.getConnection().travel("gzc", 612);
                    return;
                }
                if (message.indexOf("黑森林") != -1) {
                    client.getConnection().travel("gzc", 610);
                    return;
                }
                if (message.indexOf("椰子林") != -1) {
                    client.getConnection().travel("gzc", 613);
                    return;
                }
                if (message.indexOf("北码头") != -1) {
                    client.getConnection().travel("gzc", 902);
                    return;
                }
                if (message.indexOf("扇尾森林") != -1) {
                    client.getConnection().travel("gzc", 630);
                    return;
                }
                if (message.indexOf("北林路") != -1) {
                    client.getConnection().travel("gzc", 600);
                    return;
                }
                if (message.indexOf("百果森林") != -1) {
                    client.getConnection().travel("gzc", 640);
                    return;
                }
                if (message.indexOf("码头路") != -1) {
                    client.getConnection().travel("gzc", 410);
                    return;
                }
                if (message.indexOf("铁尾森林") != -1) {
                    client.getConnection().travel("gzc", 411);
                    return;
                }
                if (message.indexOf("地洞") != -1) {
                    client.getConnection().travel("gzc", 412);
                    return;
                }
                if (message.indexOf("活动地") != -1) {
                    client.getConnection().travel("gzc", 310);
                    return;
                }
                if (message.indexOf("果汁旅馆") != -1) {
                    client.getConnection().travel("gzc", 510);
                    return;
                }
                if (message.indexOf("服装店") != -1) {
                    client.getConnection().travel("gzc", 520);
                    return;
                }
                if (message.indexOf("饭馆") != -1) {
                    client.getConnection().travel("gzc", 530);
                    return;
                }
                if (message.indexOf("药店") != -1) {
                    client.getConnection().travel("gzc", 540);
                    return;
                }
                if (message.indexOf("书房") != -1) {
                    client.getConnection().travel("gzc", 401);
                    return;
                }
                if (message.indexOf("峡谷") != -1) {
                    client.getConnection().travel("gzc", 901);
                    return;
                }
                if (message.indexOf("西土路") != -1) {
                    client.getConnection().travel("gzc", 300);
                    return;
                }
                if (message.indexOf("大屋") != -1) {
                    client.getConnection().travel("gzc", 400);
                    return;
                }
                if (message.indexOf("客厅") != -1) {
                    client.getConnection().travel("gzc", 402);
                    return;
                }
                if (message.indexOf("萝卜田") != -1) {
                    client.getConnection().travel("gzc", 320);
                    return;
                }
                if (message.indexOf("鱼店") != -1) {
                    client.getConnection().travel("gzc", 550);
                    return;
                }
                if (message.indexOf("柠檬森林") != -1) {
                    client.getConnection().travel("gzc", 200);
                    return;
                }
                if (message.indexOf("青椒家") != -1) {
                    client.getConnection().travel("gzc", 560);
                    return;
                }
                if (message.indexOf("长鼻家") != -1) {
                    client.getConnection().travel("gzc", 570);
                    return;
                }
                if (message.indexOf("花园") != -1) {
                    client.getConnection().travel("gzc", 420);
                    return;
                }
                if (message.indexOf("卧室") != -1) {
                    client.getConnection().travel("gzc", 404);
                    return;
                }
                if (message.indexOf("海贼餐厅") != -1) {
                    client.getConnection().travel("gzc", 211);
                    return;
                }
                if (message.indexOf("森林深处") != -1) {
                    client.getConnection().travel("gzc", 201);
                    return;
                }
                if (message.indexOf("戏院") != -1) {
                    client.getConnection().travel("gzc", 231);
                    return;
                }
                if (message.indexOf("石洞") != -1) {
                    client.getConnection().travel("gzc", 239);
                    return;
                }
                if (message.indexOf("泊船处") != -1) {
                    client.getConnection().travel("gzc", 214);
                    return;
                }
                if (message.indexOf("蜜桃森林") != -1) {
                    client.getConnection().travel("gzc", 213);
                    return;
                }
                if (message.indexOf("海贼村") != -1) {
                    client.getConnection().travel("gzc", 210);
                    return;
                }
                if (message.indexOf("路口") != -1) {
                    client.getConnection().travel("gzc", 202);
                    return;
                }
                if (message.indexOf("度假村") != -1) {
                    client.getConnection().travel("gzc", 230);
                    return;
                }
                if (message.indexOf("上山路") != -1) {
                    client.getConnection().travel("gzc", 234);
                    return;
                }
                if (message.indexOf("悬崖") != -1) {
                    client.getConnection().travel("gzc", 235);
                    return;
                }
                if (message.indexOf("理发馆") != -1) {
                    client.getConnection().travel("gzc", 212);
                    return;
                }
                if (message.indexOf("沼泽小屋") != -1) {
                    client.getConnection().travel("gzc", 220);
                    return;
                }
                if (message.indexOf("调味沙滩") != -1) {
                    client.getConnection().travel("gzc", 240);
                    return;
                }
                if (message.indexOf("苦涩沙滩") != -1) {
                    client.getConnection().travel("gzc", 237);
                    return;
                }
                if (message.indexOf("砂糖沙滩") != -1) {
                    client.getConnection().travel("gzc", 232);
                    return;
                }
                if (message.indexOf("精盐沙滩") != -1) {
                    client.getConnection().travel("gzc", 233);
                    return;
                }
                if (message.indexOf("奶油沙滩") != -1) {
                    client.getConnection().travel("gzc", 238);
                    return;
                }
                // The enclosing test already found 果汁村, so this check always passes here. Any 果汁村
                // message that no earlier entry matched ends at "gzc" 500 and never reaches the
                // notice after the tables.
                if (message.indexOf("果汁村") != -1) {
                    client.getConnection().travel("gzc", 500);
                    return;
                }
            }
            if (message.indexOf("橘子镇") != -1) {
                if (message.indexOf("橘子山") != -1) {
                    client.getConnection().travel("jzz", 881);
                    return;
                }
                if (message.indexOf("迷幻谷") != -1) {
                    client.getConnection().travel("jzz", 402);
                    return;
                }
                if (message.indexOf("神秘洞") != -1) {
                    client.getConnection().travel("jzz", 687);
                    return;
                }
                if (message.indexOf("西码头") != -1) {
                    client.getConnection().travel("jzz", 514);
                    return;
                }
                // 沙滩 is a broad match. Any 橘子镇 text containing it stops here, so the entries after
                // it are tried only for text without 沙滩.
                if (message.indexOf("沙滩") != -1) {
                    client.getConnection().travel("jzz", 401);
                    return;
                }
                if (message.indexOf("奶牛场") != -1) {
                    client.getConnection().travel("jzz", 406);
                    return;
                }
                if (message.indexOf("山泉") != -1) {
                    client.getConnection().travel("jzz", 841);
                    return;
                }
                if (message.indexOf("村北路") != -1) {
                    client.getConnection().travel("jzz", 800);
                    return;
                }
                if (message.indexOf("山湖") != -1) {
                    client.getConnection().travel("jzz", 861);
                    return;
                }
                // Tested before the shorter 祭坛 further down. Every text with 祭坛神洞 also contains
                // 祭坛, so reversing them would send 祭坛神洞 targets to 689 instead of 688.
                if (message.indexOf("祭坛神洞") != -1) {
                    client.getConnection().travel("jzz", 688);
                    return;
                }
                if (message.indexOf("诊所里间") != -1) {
                    client.getConnection().travel("jzz", 312);
                    return;
                }
                if (message.indexOf("村诊所") != -1) {
                    client.getConnection().travel("jzz", 311);
                    return;
                }
                if (message.indexOf("储物间") != -1) {
                    client.getConnection().travel("jzz", 302);
                    return;
                }
                if (message.indexOf("村长家") != -1) {
                    client.getConnection().travel("jzz", 301);
                    return;
                }
                if (message.indexOf("密林") != -1) {
                    client.getConnection().travel("jzz", 681);
                    return;
                }
                if (message.indexOf("橘头溶洞") != -1) {
                    client.getConnection().travel("jzz", 663);
                    return;
                }
                if (message.indexOf("祭坛") != -1) {
                    client.getConnection().travel("jzz", 689);
                    return;
                }
                if (message.indexOf("村西路") != -1) {
                    client.getConnection().travel("jzz", 400);
                    return;
                }
                if (message.indexOf("村东路") != -1) {
                    client.getConnection().travel("jzz", 600);
                    return;
                }
                if (message.indexOf("乱石岗") != -1) {
                    client.getConnection().travel("jzz", 661);
                    return;
                }
                if (message.indexOf("黑沼泽") != -1) {
                    client.getConnection().travel("jzz", 670);
                    return;
                }
                if (message.indexOf("杂货店") != -1) {
                    client.getConnection().travel("jzz", 303);
                    return;
                }
                if (message.indexOf("小库家") != -1) {
                    client.getConnection().travel("jzz", 333);
                    return;
                }
                // Must precede the plain 灯塔 entry, because every text containing 灯塔南 also contains
                // 灯塔. Reversed, 灯塔南 targets would go to 664 instead of 665.
                if (message.indexOf("灯塔南") != -1) {
                    client.getConnection().travel("jzz", 665);
                    return;
                }
                if (message.indexOf("灯塔") != -1) {
                    client.getConnection().travel("jzz", 664);
                    return;
                }
                if (message.indexOf("枯树林") != -1) {
                    client.getConnection().travel("jzz", 662);
                    return;
                }
                // Same pattern: 宠物店内 contains 宠物店, so it is tested first to get 332 rather than
                // 330.
                if (message.indexOf("宠物店内") != -1) {
                    client.getConnection().travel("jzz", 332);
                    return;
                }
                if (message.indexOf("宠物店") != -1) {
                    client.getConnection().travel("jzz", 330);
                    return;
                }
                if (message.indexOf("村南路") != -1) {
                    client.getConnection().travel("jzz", 200);
                    return;
                }
                if (message.indexOf("选择之塔") != -1) {
                    client.getConnection().travel("jzz", 940);
                    return;
                }
                if (message.indexOf("马戏活动") != -1) {
                    client.getConnection().travel("jzz", 900);
                    return;
                }
                if (message.indexOf("港口") != -1) {
                    client.getConnection().travel("jzz", 552);
                    return;
                }
                if (message.indexOf("酒窖") != -1) {
                    client.getConnection().travel("jzz", 331);
                    return;
                }
                if (message.indexOf("炼铁厂") != -1) {
                    client.getConnection().travel("jzz", 901);
                    return;
                }
                if (message.indexOf("试炼塔") != -1) {
                    client.getConnection().travel("jzz", 921);
                    return;
                }
                if (message.indexOf("仓库") != -1) {
                    client.getConnection().travel("jzz", 351);
                    return;
                }
                if (message.indexOf("南码头") != -1) {
                    client.getConnection().travel("jzz", 512);
                    return;
                }
                if (message.indexOf("橘子村") != -1) {
                    client.getConnection().travel("jzz", 555);
                    return;
                }
            }
            // After this table, control falls through to the notice that asks for a task refresh.
            // That notice is reached by 宝藏 text naming no listed region, or naming a place missing
            // from the 海军基地, 食神岛, 橘子镇 or 风车镇 tables, unless the text also names 果汁村.
            if (message.indexOf("风车镇") != -1) {
                // 后山山洞 contains 后山, so it is tested first and goes to 891; a plain 后山 goes to 831.
                if (message.indexOf("后山山洞") != -1) {
                    client.getConnection().travel("fcz", 891);
                    return;
                }
                if (message.indexOf("后山") != -1) {
                    client.getConnection().travel("fcz", 831);
                    return;
                }
                if (message.indexOf("古代遗迹") != -1) {
                    client.getConnection().travel("fcz", 672);
                    return;
                }
                if (message.indexOf("遗忘之船") != -1) {
                    client.getConnection().travel("fcz", 100);
                    return;
                }
                if (message.indexOf("码头") != -1) {
                    client.getConnection().travel("fcz", 514);
                    return;
                }
                if (message.indexOf("风车广场") != -1) {
                    client.getConnection().travel("fcz", 556);
                    return;
                }
                if (message.indexOf("遗迹外") != -1) {
                    client.getConnection().travel("fcz", 671);
                    return;
                }
                // 悬崖 also appears under 果汁村 with "gzc" 235; here it maps to "fcz" 631.
                if (message.indexOf("悬崖") != -1) {
                    client.getConnection().travel("fcz", 631);
                    return;
                }
                if (message.indexOf("断臂海") != -1) {
                    client.getConnection().travel("fcz", 674);
                    return;
                }
                if (message.indexOf("草帽房间") != -1) {
                    client.getConnection().travel("fcz", 383);
                    return;
                }
                if (message.indexOf("南树林") != -1) {
                    client.getConnection().travel("fcz", 231);
                    return;
                }
                if (message.indexOf("东港口") != -1) {
                    client.getConnection().travel("fcz", 516);
                    return;
                }
            }
            // 没有找到对应地点
            client.showColoredMessage("任务库中无此任务数据，重新刷新任务！若任务已接，请先手动完成后再继续", 16777215);
        }
    }

    /**
     * 依次发送以|分隔的命令
     */
    private void sendCommands(String msg) {
        // The whole batch is dropped when isActive() is false.
        if (!isActive())
            return;
        // Surrounding whitespace is trimmed before splitting on |. isActive() is read only once,
        // above, so a pause or stop during the loop does not halt the remaining commands.
        String[] commands = Util.split(msg.trim(), "|");
        for (int i = 0; i < commands.length; i++) {
            try {
                // The pause comes before every send, the first included, so a batch of n commands
                // takes at least n × 800 ms and blocks whichever thread delivered the triggering
                // message.
                Thread.sleep(800L);
                client.getConnection().sendText(commands[i]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * NPC events add nothing beyond the base handling. The dig flow reacts only to chat, menu and
     * plain messages.
     */
    public final void onNpc(int id, String text) {
        super.onNpc(id, text);
    }

    /**
     * Experience updates are likewise passed to the base class unchanged.
     */
    public final void onExperience(int experience, int deputyExperience) {
        super.onExperience(experience, deputyExperience);
    }

    public final void start() {
        // The base start runs first, so step's isActive() check sees whatever state it left. If
        // the task is still inactive after it, no opening "M5 2" goes out.
        super.start();
        step();
    }

    public final void resume() {
        // Resuming re-sends only "M5 2". Batches that sendCommands dropped while the task was
        // inactive are not replayed.
        super.resume();
        step();
    }

    /**
     * Stopping leaves digPending and atCannonTower untouched, so a later start can still act on a
     * flag set in an earlier run.
     */
    public final void stop() {
        super.stop();
    }

    /**
     * Pausing likewise keeps both flags, and travel calls and DelayedCallTask scheduling in
     * onPlainMessage keep running while paused.
     */
    public final void pause() {
        super.pause();
    }

    /**
     * A fixed label, the same text as the class comment, independent of any state.
     */
    public final String toString() {
        return "挖宝任务";
    }

}
