package unnamed;

import cn.mitabex.bot.Util;

/**
 * 美食任务。
 * 根据状态文字中的地点名称移动到对应地图，
 * 并提供难度与杀怪类型两个配置项。
 */
public final class FoodTask
        extends AutoTaskBase {

    // 待发送的难度选择命令（默认 简单，与难度框的初始项一致）
    private String pendingCommand = "1 0";
    // 杀怪模式，默认 "kill"
    private String killMode = "kill";

    // 类加载时创建一个实例
    static {
        // The instance is created once, when the class is first loaded. The reference is not
        // stored here.
        new FoodTask();
    }

    /**
     * 执行杀怪逻辑。
     * isActive() 为 false 时不执行。
     */
    protected final void step() {
        // step() only acts while isActive() returns true. start() and resume() call it after their
        // super calls, so the check sees the state those calls leave.
        if (!isActive()) {
            return;
        }
        // 标题以"蓝色小镇"开头时发送 npc 命令，否则前往 blue 500
        if (title != null && title.startsWith("\u84dd\u8272\u5c0f\u9547")) {
            // A null title falls through to the moveTo branch. The NPC command is sent only when
            // the title starts with the town prefix.
            client.getConnection().sendText("npc 1009 1");
        } else {
            client.getConnection().travel("blue", 500);
        }
    }

    /**
     * 界面响应处理。
     * 当界面出现"请选择挑战难度"时，发送之前记录的难度选择命令。
     */
    public final void onMenu(String windowTitle, String message, String[] hyperlinks, String[] codes) {
        // windowTitle must not be null because the check below dereferences it. pendingCommand is
        // sent exactly as stored, and it keeps its initial empty value until setPendingCommand is
        // called.
        super.onMenu(windowTitle, message, hyperlinks, codes);
        // 检测难度选择窗口
        if (windowTitle.indexOf("\u8bf7\u9009\u62e9\u6311\u6218\u96be\u5ea6") != -1) {
            // 发送之前记录的难度选择命令
            client.getConnection().sendText(pendingCommand);
        }
    }

    /**
     * 地图状态响应处理。
     * 根据地点名称移动到对应地图。
     */
    public final void onPlainMessage(String location) {
        // location must not be null. The arrival check runs first and returns, so an arrival
        // status only schedules DelayedCallTask and never reaches the map matching.
        super.onPlainMessage(location);

        // 到达蓝色小镇后，延迟 1 秒执行后续操作
        if (location.startsWith("\u4f60\u5230\u4e86\u84dd\u8272\u5c0f\u9547")) {
            // This delay is 1000 ms. Each arrival status schedules one more DelayedCallTask.
            Util.schedule(new DelayedCallTask(this), 1000L);
            return;
        }

        // 根据地点文字匹配目标地图ID
        if (location.startsWith("\u98df\u795e\u5c9b")) {
            // Names are matched by substring in this order, and the first hit wins, so a status
            // containing two names uses the earlier branch. A status without the island prefix is
            // ignored silently. Only an unmatched name under the prefix shows the message.
            if (location.indexOf("\u8fa3\u6912\u6d77\u5cb8") != -1) {
                // 辣椒海岸
                sendMove("blue", 620);
            } else if (location.indexOf("\u72c2\u8e81\u6c99\u6ee9") != -1) {
                // 狂躁沙滩
                sendMove("blue", 621);
            } else if (location.indexOf("\u8783\u87f9\u7a9d") != -1) {
                // 螃蟹窝
                sendMove("blue", 524);
            } else if (location.indexOf("\u55ef\u55ef\u55ef\u6ee9") != -1) {
                // 嗯嗯嗯滩
                sendMove("blue", 641);
            } else if (location.indexOf("\u6d77\u76d0\u6c99\u6ee9") != -1) {
                // 海盐沙滩
                sendMove("blue", 640);
            } else if (location.indexOf("\u8fc7\u5f80\u6c99\u6ee9") != -1) {
                // 过往沙滩
                sendMove("blue", 622);
            } else if (location.indexOf("\u5f69\u7802\u6c99\u6ee9") != -1) {
                // 彩砂沙滩
                sendMove("blue", 523);
            } else if (location.indexOf("\u602a\u9c7c\u6d77\u6ee9") != -1) {
                // 怪鱼海滩
                sendMove("blue", 103);
            } else if (location.indexOf("\u554a\u554a\u554a\u6ee9") != -1) {
                // 啊啊啊滩
                sendMove("blue", 642);
            } else if (location.indexOf("\u6247\u8d1d\u6c99\u6ee9") != -1) {
                // 扇贝沙滩
                sendMove("blue", 521);
            } else if (location.indexOf("\u8d1d\u58f3\u6c99\u6ee9") != -1) {
                // 贝壳沙滩
                sendMove("blue", 520);
            } else if (location.indexOf("\u7261\u86ce\u6c99\u6ee9") != -1) {
                // 牡蛎沙滩
                sendMove("blue", 522);
            } else if (location.indexOf("\u91ce\u732a\u6797") != -1) {
                // 野猪林
                sendMove("blue", 104);
            } else if (location.indexOf("\u539f\u59cb\u68ee\u6797") != -1) {
                // 原始森林
                sendMove("blue", 101);
            } else if (location.indexOf("\u7d22\u9a6c\u5cad") != -1) {
                // 索马岭
                sendMove("blue", 102);
            } else if (location.indexOf("\u72ec\u773c\u9e70\u5d16") != -1) {
                // 独眼鹰崖
                sendMove("blue", 541);
            } else if (location.indexOf("\u9a6c\u620f\u56e2") != -1) {
                // 马戏团
                sendMove("blue", 100);
            } else if (location.indexOf("\u82cd\u9e70\u60ac\u5d16") != -1) {
                // 苍鹰悬崖
                sendMove("blue", 544);
            } else if (location.indexOf("\u675c\u9e43\u5d16") != -1) {
                // 杜鹃崖
                sendMove("blue", 543);
            } else if (location.indexOf("\u98de\u9e1f\u60ac\u5d16") != -1) {
                // 飞鸟悬崖
                sendMove("blue", 540);
            } else if (location.indexOf("\u9e3d\u5b50\u53f0") != -1) {
                // 鸽子台
                sendMove("blue", 542);
            } else if (location.indexOf("\u6d77\u738b\u6e7e") != -1) {
                // 海王湾
                sendMove("blue", 561);
            } else if (location.indexOf("\u73cd\u517d\u6d77\u6e7e") != -1) {
                // 珍兽海湾
                sendMove("blue", 560);
            } else if (location.indexOf("\u6d77\u517d\u6e7e") != -1) {
                // 海兽湾
                sendMove("blue", 562);
            } else if (location.indexOf("\u6f6e\u6c50\u6c99\u6ee9") != -1) {
                // 潮汐沙滩
                sendMove("blue", 321);
            } else if (location.indexOf("\u6930\u5b50\u6797") != -1) {
                // 椰子林
                sendMove("blue", 581);
            } else if (location.indexOf("\u6d77\u86c7\u6e7e") != -1) {
                // 海蛇湾
                sendMove("blue", 563);
            } else if (location.indexOf("\u9152\u9999\u6797") != -1) {
                // 酒香林
                sendMove("blue", 602);
            } else if (location.indexOf("\u679c\u6811\u6797") != -1) {
                // 果树林
                sendMove("blue", 583);
            } else if (location.indexOf("\u6c99\u62c9\u56ed") != -1) {
                // 沙拉园
                sendMove("blue", 582);
            } else if (location.indexOf("\u9f99\u4e4b\u6c99\u6ee9") != -1) {
                // 龙之沙滩
                sendMove("blue", 564);
            } else if (location.indexOf("\u9999\u8349\u4e1b") != -1) {
                // 香草丛
                sendMove("blue", 600);
            } else if (location.indexOf("\u91ce\u82b1\u4e1b") != -1) {
                // 野花丛
                sendMove("blue", 601);
            } else {
                // 未匹配到任何地图，提示用户
                client.showColoredMessage("\u4efb\u52a1\u5e93\u4e2d\u65e0\u6b64\u4efb\u52a1\u6570\u636e\uff0c\u91cd\u65b0\u5237\u65b0\u4efb\u52a1\uff01\u82e5\u4efb\u52a1\u5df2\u63a5\uff0c\u8bf7\u5148\u624b\u52a8\u5b8c\u6210\u540e\u518d\u7ee7\u7eed", 0xffffff);
            }
        }
    }

    /**
     * 发送移动命令到目标地图，并延迟 1 秒后执行后续任务。
     *
     * @param city   目标代码 (如 "blue")
     * @param mapId  地图ID
     */
    private void sendMove(String city, int mapId) {
        // The move is sent before the follow-up is scheduled. Every call schedules a new
        // FoodMoveTask 1000 ms later, so a repeated status queues repeated follow-ups.
        client.getConnection().travel(city, mapId);
        Util.schedule(new FoodMoveTask(this), 1000L);
    }

    /**
     * 代码消息处理。
     * 检测到"七海除暴"相关文字时，截取 "[~" 与 "]" 之间的内容。
     */
    public final void onNpc(int code, String message) {
        super.onNpc(code, message);
        int startIdx;
        // Both markers must be present. startIdx is the first "[~", which may come before the
        // "[~q" that was tested. startIdx + 1 skips only the '[', so "[~q12]" yields "~q12".
        if (message.indexOf("[~q") != -1 && message.indexOf("\u4e03\u6d77\u9664\u66b4") != -1) {
            startIdx = message.indexOf("[~");
            int endIdx = message.indexOf(']', startIdx + 1);
            new StringBuffer(String.valueOf(code))
                    .append(" ")
                    .append(message.substring(startIdx + 1, endIdx));
        }
    }

    /**
     * 延迟 2.5 秒执行定时任务。
     */
    public final void onExperience(int experience, int deputyExperience) {
        super.onExperience(experience, deputyExperience);
        // Every experience report schedules another ScheduledCallTask 2500 ms later. Earlier ones are
        // not cancelled here.
        Util.schedule(new ScheduledCallTask(this), 2500L);
    }

    /**
     * 任务开始时触发，执行杀怪逻辑。
     */
    public final void start() {
        // The super call runs first so step() sees the started state.
        super.start();
        step();
    }

    /**
     * 任务恢复时触发，执行杀怪逻辑。
     */
    public final void resume() {
        // The super call runs first so step() sees the resumed state.
        super.resume();
        step();
    }

    /**
     * 任务停止。
     */
    public final void stop() {
        super.stop();
    }

    /**
     * 任务暂停。
     */
    public final void pause() {
        super.pause();
    }

    /**
     * 构建配置菜单。
     * 包含两个 ComboBox 选择器：
     * - 难度选择 (简单/普通/困难)
     * - 杀怪类型选择 (快速杀怪/原地挂机)
     */
    public final void buildMenu(ItemContainer menu) {
        super.buildMenu(menu);

        // 难度选择
        ComboBox difficultyBadge = new ComboBox(new Object[] {
            "\u7b80\u5355(1\u70b9\u79ef\u5206)",
            "\u666e\u901a(3\u70b9\u79ef\u5206)",
            "\u56f0\u96be(10\u70b9\u79ef\u5206)"
        });
        // 难度切换监听器
        difficultyBadge.setListener(new DifficultyListener(this, difficultyBadge));
        // ComboBox entries keep their array order, which the listeners receive.
        menu.add(Util.labeledRow("\u96be\u5ea6", difficultyBadge));

        // 杀怪类型选择
        ComboBox modeBadge = new ComboBox(new Object[] {
            "\u5feb\u901f\u6740\u602a",
            "\u539f\u5730\u6302\u673a"
        });
        // 模式切换监听器
        modeBadge.setListener(new ModeSwitchListener(this));
        menu.add(Util.labeledRow("\u6740\u602a\u7c7b\u578b", modeBadge));
    }

    @Override
    public final String toString() {
        return "\u7f8e\u98df\u4efb\u52a1";
    }

    // ========== 包访问器 ==========

    /** 包访问: 获取当前杀怪模式 */
    static String getKillMode(FoodTask task) {
        return task.killMode;
    }

    /** 包访问: 设置待发送命令 */
    static void setPendingCommand(FoodTask task, String command) {
        // The command is only stored here. It is sent the next time the difficulty window appears.
        task.pendingCommand = command;
    }

    /** 包访问: 设置杀怪模式 */
    static void setKillMode(FoodTask task, String mode) {
        task.killMode = mode;
    }
}
