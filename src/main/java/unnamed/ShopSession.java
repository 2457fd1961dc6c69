package unnamed;

import cn.mitabex.bot.Mitabex;
import cn.mitabex.bot.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

public final class ShopSession extends CallbackAdapter implements PersistentState, GameEventListener {

    private static Mitabex console = null;


    private static ShopSession instance = new ShopSession();
    private boolean sendOk = false;
    private boolean vip = false;
    private boolean autoMode = false;
    private String firstOption = "";
    private String secondOption = "";
    private int blueSlot = -1;
    private int medSlot = -1;
    private boolean openPending = false;
    private boolean fighting = false;
    private int medLevel = 0;
    private int blueLevel = 0;
    private boolean waiting = false;
    private static Timer timer = null;
    private boolean shopDue = false;
    /**
     * -1 means no shop yet, so both elapsed-time checks pass on the first try.
     */
    private long lastShopMillis = -1;


    /**
     * Every construction replaces the shared instance, so getInstance returns the most recently
     * created session.
     */
    public ShopSession() {
        instance = this;
    }

    public static void setConsole(Mitabex c){
        console = c;
    }

    /**
     * 返回当前实例
     *
     * @return 当前实例
     */
    public static ShopSession getInstance() {
        return instance;
    }

    public static void setInstance(ShopSession instance) {
        ShopSession.instance = instance;
    }






    @Override
    public final void onChatMessage(String text) {


        super.onChatMessage(text);
        if (text.indexOf("键进行反外挂答题") != -1) {
            TaskManager.getInstance().pause();
            Util.schedule(new CaptchaPromptTask(this), 1000L);
            return;
        }
        if (text.indexOf("你的背包快满了") != -1) {
            // Ignore full-bag warnings within 5 minutes (300000 ms) of the last shop, or while a
            // shop is already due after the fight.
            if (System.currentTimeMillis() - lastShopMillis < 300000L) {
                return;
            }

            if (shopDue)
                return;


            Util.schedule(new EasyShopTask(this), 0);


            return;
        }

    }

    @Override
    public final void onPlainMessage(String text) {
        super.onPlainMessage(text);
        if (text.indexOf("您输入的验证码正确") != -1) {
            waiting = false;
            TaskManager.getInstance().resume();
            return;
        }
        // On a rejected answer, stay in waiting so awaitReady keeps blocking, and send "5" again.
        if (text.indexOf("您输入的不是四位数字") != -1 || text.indexOf("您输入的验证码有误") != -1) {
            waiting = true;
            console.getConnection().sendText("5");
            return;
        }
    }

    @Override
    public final void onCombatStart(FightInfo listenerSet) {
        super.onCombatStart(listenerSet);
        fighting = true;
        if (!autoMode)
            console.getConnection().sendText("f9");
    }


    public final void onAutoMode(boolean value) {
        super.onAutoMode(value);
        autoMode = value;
        if (!value) {
            Util.schedule(new DelayedCommand(this), 50L);
        }
    }


    @Override
    public final void onRoundState(Vector records, Boolean flag, boolean done, String argument) {
        fighting = true;
        // The timer is static and replaced each round, so only one ShopTimeoutTask is pending; it
        // fires 25 s after the latest round.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new ShopTimeoutTask(this, argument), 25000L);


        // Without a listener there is no status to read, so healing and the eft command are
        // skipped this round.
        if (super.listener == null) {


            Util.schedule(new DelayedCommand(this), 50L);


            return;
        }
        StringBuffer eftCommand = new StringBuffer();
        eftCommand.append(new StringBuffer("eft").append(argument != null ? new StringBuffer(" ").append(argument).toString() : "").toString());
        if (super.listener != null && (medLevel != 0 || blueLevel != 0)) {
            // Assumes the first rear item is a CombatStatus and that the list is not empty.
            CombatStatus status = (CombatStatus) super.listener.getRearItems().elementAt(0);
            boolean sent = false;

            // A nonzero level sets an HP threshold, e.g. level 2 heals once HP is at or below 80.
            if (medLevel != 0 && status.getHp() <= hpPercent()) {
                sent = true;
                if (medSlot == -1) {
                    console.showColoredMessage("药品不在第一页", 0xFFFFFF);
                    // The slot is unknown, so the menu is opened and ended with "?" instead of a
                    // slot number.
                    console.getConnection().sendText("\nM5 2\n?");
                } else {
                    String cmd = new StringBuffer("\nM5 2\n").append(medSlot).append(" 0\n2").toString();

                    console.getConnection().sendText(cmd);
                }
            }

            if (blueLevel != 0 && status.getMp() <= mpPercent()) {
                if (blueSlot == -1) {
                    console.showColoredMessage("加蓝不在第一页", 0xFFFFFF);
                    // If the HP branch already opened the menu with "?", it is not sent a second
                    // time.
                    if (!sent) {
                        console.getConnection().sendText("\nM5 2\n?");
                    }
                } else {
                    console.getConnection().sendText(new StringBuffer("\nM5 2\n").append(blueSlot).append(" 0\n2").toString());
                }
            }
        }
        if (eftCommand.length() > 0) {
            Util.schedule(new ShopCommandTask(this, eftCommand), 1500L);
        }
    }

    @Override
    public final void onFightEnd() {
        super.onFightEnd();
        console.getConnection().sendText("eft");
        fighting = false;
        openPending = true;

        // 距上次购物满 20 分钟才再次购物
        shopDue = vip && System.currentTimeMillis() - lastShopMillis >= 1200000L;


    }

    public final void onLoginSuccess() {
        super.onLoginSuccess();
        if (sendOk) {
            console.getConnection().sendText(okCommand());
        }
    }

    private static String okCommand() {
        return new StringBuffer("ksbx ok").toString();
    }


    public final void onTitle(String text) {
        super.onTitle(text);
        fighting = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }


        // Act only after a fight ended or a shop is due; openPending is consumed here.
        if (!openPending && !shopDue) {
            return;
        }
        openPending = false;
        StringBuffer cmdBuilder = new StringBuffer();
        if (sendOk) {
            cmdBuilder.append(okCommand());
        }


        if (shopDue) {
            cmdBuilder.append("\neasyshop\nsp0");
            // Marks the shop time when the easyshop command goes out, which starts both cooldowns.
            lastShopMillis = System.currentTimeMillis();
        }
        String s = cmdBuilder.toString();
        if (s.length() > 0) {
            console.getConnection().sendText(s);
        }
    }

    public final boolean isSendOk() {
        return sendOk;
    }

    public final void setSendOk(boolean value) {

        this.sendOk = value;
    }

    public final boolean isBusy() {
        return fighting;
    }


    /**
     * Fields must be read in the same order save writes them; slots and the last shop time are not
     * stored.
     */
    @Override
    public final void load(DataInputStream in) throws IOException {

        this.sendOk = in.readBoolean();
        this.firstOption = in.readUTF();
        this.secondOption = in.readUTF();
        this.vip = in.readBoolean();
        this.medLevel = in.readInt();
        this.blueLevel = in.readInt();


    }

    @Override
    public final void save(DataOutputStream out) throws IOException {
        out.writeBoolean(sendOk);
        out.writeUTF(firstOption);
        out.writeUTF(secondOption);
        out.writeBoolean(vip);
        out.writeInt(medLevel);
        out.writeInt(blueLevel);

    }

    public final void setMedLevel(int lvl) {
        medLevel = lvl;
    }

    public final int getMedLevel() {
        return medLevel;
    }

    /**
     * Level 1 to 4 maps to 90, 80, 70, 60 percent; any other level gives 0.
     */
    private int hpPercent() {

        switch (medLevel) {
            case 1:

                return 90;
            case 2:

                return 80;
            case 3:

                return 70;
            case 4:

                return 60;
            default:

                return 0;
        }
    }

    public final void setBlueLevel(int lvl) {
        blueLevel = lvl;
    }

    public final int getBlueLevel() {
        return blueLevel;
    }

    private int mpPercent() {

        switch (blueLevel) {
            case 1:

                return 90;
            case 2:

                return 80;
            case 3:

                return 70;
            case 4:

                return 60;
            default:

                return 0;
        }
    }

    public final boolean isVip() {
        return vip;
    }

    public final void setVip(boolean value) {
        vip = value;
    }

    public final void setMedSlot(int slot) {
        this.medSlot = slot;
    }

    public final void setBlueSlot(int slot) {
        this.blueSlot = slot;
    }


    static void setWaiting(ShopSession shop) {
        shop.waiting = true;
    }

    static Mitabex getConsole() {
        return console;
    }

    static void setLastSpendMillis(ShopSession shop, long millis) {
        shop.lastShopMillis = millis;
    }


    /**
     * Polls every 500 ms until a correct captcha answer clears waiting in onPlainMessage;
     * interrupts are ignored.
     */
    static void awaitReady(ShopSession shop) {
        while (shop.waiting)
        try {
            Thread.sleep(500);
        } catch (Exception e) {
        }

    }
}
