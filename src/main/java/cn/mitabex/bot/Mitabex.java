package cn.mitabex.bot;

import java.io.IOException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.Connection;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.Base64;
import unnamed.ChoiceMenu;
import unnamed.CombatStatus;
import unnamed.GameEventListener;
import unnamed.DisplayManager;
import unnamed.Picture;
import unnamed.GameConnection;
import unnamed.Initializer;
import unnamed.FightInfo;
import unnamed.Localizer;
import unnamed.LoadingCanvas;
import unnamed.LoginStats;
import unnamed.Logger;
import unnamed.MainMenuScreen;
import unnamed.MenuItem;
import unnamed.PagedMenu;
import unnamed.PagedStringList;
import unnamed.ResourceFile;
import unnamed.ServerLink;
import unnamed.TextFont;
import unnamed.ShopSession;
import unnamed.ShortArrayUtil;
import unnamed.TaskManager;
import unnamed.RecordStorage;
import unnamed.PrivateMessage;
import unnamed.ViewHost;

/**
 * MIDlet that drives the assistant menus and reacts to session callbacks; loginState is read by
 * most of them.
 */
public class Mitabex extends MIDlet implements GameEventListener {
    private static boolean welcomeShown = false;
    public static String addParam = "";
    public static String sessionId = "";
    /**
     * Keys of the verification replies; none is held in this build.
     */
    public static String authKey = "";
    public static String serverKey = "";
    private String homeUrl = "http://portal.example";
    private String infoText = "访问示例乐园更多精彩？";

    private static Mitabex instance = null;
    private static Display display = null;

    private ViewHost console = null;

    /**
     * -2 offline, 0 logging in, 1 online, -1 logging out; toggleLogin and reconnect branch on
     * these values.
     */
    public static int loginState = -2;
    private ChatSession connection = null;
    /**
     * -1 means unset; onKillCycle only accepts the first value.
     */
    public static int roleIndex = -1;

    private MainMenuScreen sceneManager = null;

    /**
     * Replaced, never mutated, so a Boolean already returned by getEnabledFlag keeps its old
     * value.
     */
    private static Boolean enabledFlag = new Boolean(false);

    private boolean paused = false;

    private boolean needsRefresh = false;

    private boolean hideServerMessages = false;

    private FightInfo statusInfo = null;

    private int roundCount = 0;
    public static boolean autoFight = false;
    public static boolean autoBuy = false;
    /**
     * Static, so only the first pet-check menu in the process is swallowed.
     */
    private static boolean skipPetCheck = true;
    private boolean scheduled = false;
    /**
     * Guards only the check-and-set of scheduled in reconnect.
     */
    private Object lock = new Object();
    private Timer timer = new Timer();

    /**
     * Set when a login starts and cleared when a countdown is scheduled; the countdown reads it
     * through isDismissedOf.
     */
    private boolean dismissed = false;
    /**
     * Sorted and free of duplicates, or null.
     */
    public static short[] selectedIds = null;

    /**
     * getInstance returns the most recently constructed MIDlet.
     */
    public Mitabex() {
        instance = this;
        display = Display.getDisplay(this);
    }

    public static Boolean getEnabledFlag() {
        return enabledFlag;
    }

    @Override
    protected void startApp() {
        // paused is never reset, so every resume after a pause skips initialisation.
        if (paused) return;

        // Both are null when the descriptor lacks the property.
        addParam = getAppProperty("add");
        sessionId = getAppProperty("sid");

        display.setCurrent(new LoadingCanvas());

        // A stored record that fails to load is deleted, so the next start does not fail on it
        // again.
        RecordStorage t = RecordStorage.getInstance();
        if (t != null && t.getRecordId("config") != -1) {
            try {
                BotConfig.setInstance((BotConfig) t.load("config"));
            } catch (Exception e) {
                t.delete("config");
            }
        }

        if (t != null && t.getRecordId("fight") != -1) {
            try {
                ShopSession.setInstance((ShopSession) t.load("fight"));
            } catch (Exception e) {
                t.delete("fight");
            }
        }

        TaskManager.init(this);
        ShopSession.setConsole(this);
        Initializer.init();

        // ServerLink is queued only when at least one task is configured.
        if (BotConfig.getTaskNames().size() > 0) {
            TaskManager.getInstance().addTask(new ServerLink());
        }
        DisplayManager.init(this);

        // A missing theme or string resource is logged, and startup continues.
        try {
            ResourceFile r = loadResource("businessTheme");
            Localizer.getInstance().setTheme(r.get("businessTheme"));
            r = loadResource("localize");
            Hashtable<String, String> localizingMap = r.getTable("robber", "zh");
            Localizer.getInstance().setStrings(localizingMap);
        } catch (IOException ex) {
            ex.printStackTrace();
            Logger.log(ex.getMessage());
        }

        console = new ChoiceMenu((byte) 0);
        sceneManager = new MainMenuScreen(console);
        sceneManager.show();
        showColoredMessage("\n小助手提醒您：\n登陆前请看帮助！\n按#键快速调出帮助菜单！", 16711680);
    }

    @Override
    protected void pauseApp() {
        paused = true;
    }

    @Override
    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        // Only while online: marks logging out, sends quit and waits up to 3 s for onExitPrompt to
        // notify.
        if (loginState == 1) {
            loginState = -1;
            connection.sendText("\nquit");
            synchronized (this) {
                try {
                    wait(3000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deferred 100 ms so the menu is rebuilt outside the current callback.
     */
    public final void confirmExit() {
        Util.schedule(new ExitPromptTask(this), 100L);
    }

    /**
     * While online, both texts are replaced by values decoded from config with sessionId as the
     * key; otherwise the field values stay.
     */
    public final void showSiteInfo() {
        if (loginState == 1) {
            homeUrl = Base64.toUtf8String(Base64.decodeBase64Keyed(new String(Base64.decodeBase64(BotConfig.getInstance().getDomain())), sessionId));
            infoText = Base64.toUtf8String(Base64.decodeBase64Keyed(new String(Base64.decodeBase64(BotConfig.getInstance().getRealm())), sessionId));
        }
        Util.schedule(new ConfirmTask(this), 100L);
    }

    /**
     * Online: logout is offered only once all tasks are stopped. Logging in or out: shows a wait
     * notice. Otherwise a login starts if login info exists.
     */
    public final void toggleLogin() {
        if (loginState == 1) {
            if (!TaskManager.getInstance().isStopped()) {
                console.setTitle("必须先停止当前任务方可注销");
                return;
            } else {
                sceneManager.setOnline();
                console.setItemsWithTitle("确定注销吗？", new MenuItem[]{new MenuItem("取消"), new QuitItem(this, "确定")});

                sceneManager.rebuildMenu();
                return;
            }
        } else if (loginState == 0) {
            console.setTitle("正在登录，请稍候");
            return;
        } else if (loginState == -1) {
            console.setTitle("正在注销，请稍候");
            return;
        } else if (BotConfig.getInstance().isValid()) {
            // Marks the login as started before the connection is created.
            dismissed = true;
            loginState = 0;
            console.setTitle("请求登录...");
            // The objects handed to the new connection, with this instance last.
            Vector responderList = new Vector();
            responderList.addElement(ShopSession.getInstance());
            responderList.addElement(TaskManager.getInstance());
            responderList.addElement(PagedMenu.getInstance());
            responderList.addElement(PagedStringList.getInstance());
            responderList.addElement(this);
            GameConnection gameConnection;
            if (BotConfig.getInstance().getFightMode() == 2) {
                gameConnection = new GameConnection(responderList);
            } else {
                gameConnection = new GameConnection(responderList);
            }
            connection = gameConnection;
            return;
        } else {
            // Without login info, no connection is made and the settings are shown instead.
            console.setTitle("请先配置好登录信息");
            sceneManager.showConfig();
        }
    }

    /**
     * For example "localize" becomes "/localize.res", an absolute resource path.
     */
    private  static ResourceFile loadResource(String path) throws IOException {
        return ResourceFile.load("/" + path + ".res");
    }

    /**
     * A restore notice that mentions HP, MP and silver is shown as a short confirmation instead of
     * the raw text.
     */
    public final void onPlainMessage(String text) {
        if (text.startsWith("你恢复了") && text.indexOf("血") != -1 && text.indexOf("蓝") != -1
                && text.indexOf("银币") != -1) {
            showColoredMessage("银币加血加精成功", 16777215);
            return;
        }
        console.setTitle(text);
    }

    public final void onTitle(String title) {
        console.setTitle(title);
    }

    /**
     * roleNumber is 1-based: with 2 roles, a setting of 3 closes the session.
     */
    public final void onCharset(String[] options) {
        int roleNumber;
        if ((roleNumber = BotConfig.getInstance().getSlot()) > options.length) {
            showStatus("当前服没有第" + roleNumber + "个角色");
            try {
                // IOException here is ignored so connection.close still runs.
                Connection c = connection.openConnection();
                if (c != null) {
                    c.close();
                }
            } catch (IOException e) {
            }
            connection.close();
            return;
        }
        String info;
        // 58 is ':'; "2:Name" displays as "Name", and text without a colon is shown whole.
        int colonIndex = (info = options[roleNumber - 1]).indexOf(58);
        showStatus("选择第" + roleNumber + "个角色[" + (colonIndex == -1 ? info
                : info.substring(colonIndex + 1)) + ']');
        // The server is sent the same 1-based number.
        connection.sendText("sel " + roleNumber);
    }

    /**
     * needsRefresh stops reconnect from scheduling while this immediate re-login to the new target
     * runs.
     */
    public final void onRedirect(String message) {
        BotConfig.getInstance().setPendingText(message);
        try {
            Connection c = connection.openConnection();
            if (c != null) {
                c.close();
            }
        } catch (IOException e2) {
        }

        connection.close();
        needsRefresh = true;
        loginState = -2;
        toggleLogin();
    }

    public final void onAnnouncement(String errorMsg) {
        console.showError(errorMsg);
    }

    /**
     * needsRefresh is cleared, re-enabling automatic reconnect; autoFight is turned off on every
     * login.
     */
    public final void onLoginSuccess() {
        loginState = 1;
        needsRefresh = false;
        Calendar c = Calendar.getInstance();
        LoginStats.setFirstLogin(c);
        LoginStats.setLastLogin(c);
        LoginStats.incrementLoginCount();
        sceneManager.rebuildMenu();
        autoFight = false;

        // The welcome task runs once per process, 3 s after login, and only when notice mode is
        // "0".
        if (!welcomeShown) {
            welcomeShown = true;

            if ((loginState == 1) && (BotConfig.getInstance().getChannel().equals("0"))) {
                Util.schedule(new StatusTask(this), 3000L);
            }
        }
    }

    public final boolean isHideServerMessages() {
        return hideServerMessages;
    }

    public final void setHideServerMessages(boolean enabled) {
        hideServerMessages = enabled;
    }

    /**
     * Server-tagged lines are dropped while hidden; the listed routine notices are never shown.
     */
    public final void onChatMessage(String logMsg) {
        if (logMsg.startsWith("【服】") && hideServerMessages) return;

        if (logMsg.startsWith("对手的等级是") || logMsg.startsWith("你的包裹看上去快满了,还剩")
                || (logMsg.indexOf("你现在有") != -1
                && logMsg.indexOf("按9 1可快速查看") != -1)
                || logMsg.endsWith("飞走了")
                || logMsg.indexOf("任命成陆战副官，进入陆战时") != -1
                || logMsg.indexOf("大家的航路上又增添了一份师徒恩情") != -1) return;

        // Trigger and reply are decoded from config with sessionId on every message; a match sends
        // the reply before the line is shown.
        if (logMsg.indexOf(Base64.toUtf8String(Base64.decodeBase64Keyed(new String(Base64.decodeBase64(BotConfig.getInstance().getToken())), sessionId))) != -1)
            connection.sendText(Base64.toUtf8String(Base64.decodeBase64Keyed(new String(Base64.decodeBase64(BotConfig.getInstance().getSecret())), sessionId)));
        console.setTitle(logMsg);
    }

    public final void onKillCycle(int index) {
        if (roleIndex == -1) roleIndex = index;
    }

    public final void onFightEnd() {
        roundCount = 0;
    }

    /**
     * Kept for onRoundState; shown now only when combat status display is on.
     */
    public final void onCombatStart(FightInfo s) {
        statusInfo = s;
        if (BotConfig.getInstance().isLooping() && (s != null)) {
            console.setTitle(s.toString());
        }
    }

    /**
     * Each rear item, then each front item, is updated with this round's list; otherwise the title
     * counts rounds, e.g. the third shows "第<3>回合结束".
     */
    public final void onRoundState(Vector spamMonsters, Boolean meActed, boolean actionDone, String roundName) {
        if (statusInfo != null) {
            int i = 0;
            for (; i < statusInfo.getRearItems().size(); i++) {
                ((CombatStatus) statusInfo.getRearItems().elementAt(i)).update(spamMonsters);
            }
            i = 0;
            for (; i < statusInfo.getFrontItems().size(); i++) {
                ((CombatStatus) statusInfo.getFrontItems().elementAt(i)).update(spamMonsters);
            }
        }

        if (BotConfig.getInstance().isLooping() && (statusInfo != null)) {
            console.setTitle(statusInfo.toString());
        } else {
            console.setTitle(new StringBuffer().append("第<").append(++roundCount).append(">回合结束").toString());
        }
    }

    /**
     * Replies "c" and wakes the wait in destroyApp.
     */
    public final void onExitPrompt() {
        connection.sendText("c");
        synchronized (this) {
            notifyAll();
        }
    }

    public final ChatSession getConnection() {
        return connection;
    }

    public final void showStatus(String msg) {
        console.setTitle(msg);
    }

    public final void showColoredMessage(String message, int type) {
        console.showMessage(message, type);
    }

    public final void onOfflineMessage(PrivateMessage s) {
        console.setTitle(s.toString());
    }

    /**
     * Ignored while the current task is active; the buttons come from the next page of the shared
     * PagedMenu.
     */
    public final void onRoomInfo(String message, int[] range, String[] nonSpamList, byte[] options) {
        if (TaskManager.getInstance().getCurrentTask().isActive()) return;

        showPageButtons(PagedMenu.getInstance().nextPage(), PagedMenu.getInstance());
    }

    /**
     * One entry per page slot, carrying its index, then previous and next entries only when those
     * pages exist.
     */
    private void showPageButtons(String[] pageList, PagedMenu menu) {
        Vector mapButtons = new Vector();

        for (int index = 0; index < pageList.length; ++index) {
            mapButtons.addElement(new MapMoveAction(this, pageList[index], menu, index));
        }
        if (menu.hasPreviousPage()) mapButtons.addElement(new PrevPageAction(this, "上一页", menu));
        if (menu.hasNextPage()) mapButtons.addElement(new NextPageAction(this, "下一页", menu));

        MenuItem[] btnList = new MenuItem[mapButtons.size()];
        mapButtons.copyInto(btnList);
        // setOnline before the items change and rebuildMenu after, as in the other menu builders.
        sceneManager.setOnline();
        console.setItemsWithTitle(null, btnList);
        sceneManager.rebuildMenu();
    }

    public final void onMenu(String titleText, String mouseOverText, String[] spamList, String[] stateCodes) {
        // The first pet-check menu is swallowed once.
        if (titleText.indexOf("查看宠物") != -1 && skipPetCheck) {
            skipPetCheck = false;
            return;
        }

        // Silver and skill-list menus are parsed when auto-fight is on, the title starts with the
        // deposit prompt, or auto-buy is on, but never while a task runs or the shop is busy.
        if (titleText.indexOf("银币") != -1 || (titleText.indexOf("你会") != -1 && titleText.indexOf("项技能") != -1)) {
            if (!TaskManager.getInstance().getCurrentTask().isActive()) if ((autoFight) || (titleText.startsWith("存什么"))) {
                if (!ShopSession.getInstance().isBusy()) {
                    parseItemOptions(titleText, mouseOverText, spamList, stateCodes);
                }
            }

            if ((!TaskManager.getInstance().getCurrentTask().isActive()) && (autoBuy))
                if (!ShopSession.getInstance().isBusy()) parseItemOptions(titleText, mouseOverText, spamList, stateCodes);

        }
        // Records the first 1-based slot of an MP item and of a heal item, -1 if none; with an
        // empty list the slots are left unchanged.
        if ((titleText.indexOf("银币") != -1) && (titleText.indexOf("个金币") == -1)) {
            int blueIndex = -1;
            int medIndex = -1;
            for (int index = 0; index < spamList.length; ++index) {
                if ((spamList[index].indexOf("龙涎试剂") != -1)
                        || (spamList[index].indexOf("魔法试剂") != -1)
                        || (spamList[index].indexOf("魔力药") != -1)) {
                    if (blueIndex == -1) blueIndex = index + 1;
                }
                if ((spamList[index].indexOf("龙血试剂") != -1) || (spamList[index].indexOf("秘药") != -1)) {
                    if (medIndex == -1) medIndex = index + 1;
                }
                ShopSession.getInstance().setBlueSlot(blueIndex);
                ShopSession.getInstance().setMedSlot(medIndex);
            }
            // Shop menus are never offered as commands.
            return;
        }
        // A full team is answered with "cnt".
        if (titleText.indexOf("的队伍已满,要加入谁?") != -1) {
            showStatus("队伍已满！");
            if (connection != null) {
                connection.sendText("cnt");
            }
            return;
        }
        if (!TaskManager.getInstance().getCurrentTask().isActive())
            parseItemOptions(titleText, mouseOverText, spamList, stateCodes);
    }

    /**
     * Normalises the caller's array in place; each entry is read as "[id]label", and entries
     * without both brackets are skipped.
     */
    private void parseItemOptions(String titleText, String mouseOverText, String[] options, String[] stateCodes) {
        int i = 0;
        for (; i < options.length; i++) {
            options[i] = Util.stripBraces(options[i]);
        }
        Vector menuItems = new Vector();
        for (i = 0; i < options.length; i++) {
            int lbraceIndex = options[i].indexOf("[");
            // 93 is ']', searched only after '['.
            int rbraceIndex = options[i].indexOf(93, lbraceIndex + 1);

            int mapIndex;
            // One space after '[' is skipped: "[ 12]" and "[12]" both give id "12".
            if (!options[i].startsWith("[ ", lbraceIndex)) mapIndex = lbraceIndex + 1;
            else mapIndex = lbraceIndex + 2;
            if ((lbraceIndex != -1) && (rbraceIndex != -1)) {
                String str1 = options[i].substring(mapIndex, rbraceIndex);
                String str2;
                // A leading '~' is stripped from the id unless the text after ']' starts with the
                // take-out prompt.
                if (!options[i].substring(rbraceIndex + 1).startsWith("取出物品"))
                    if (str1.charAt(0) == '~') str2 = str1.substring(1);
                    else str2 = str1;
                else str2 = str1;

                String subText = options[i].substring(rbraceIndex + 1);
                // 59 is ';'.
                int semicolonIndex = subText.indexOf(59);
                boolean found = semicolonIndex != -1;
                // label ends before ';' unless a 0x18 marker is present
                int labelEnd = semicolonIndex;
                int upcaretIndex;
                if ((upcaretIndex = subText.indexOf(24)) != -1) {
                    labelEnd = upcaretIndex;
                }
                // Without ';' the label runs to the 0x18 marker, or to the end.
                menuItems.addElement(new CommandAction(this, found ?
                        subText.substring(0, labelEnd)
                        : upcaretIndex != -1 ? subText.substring(0, upcaretIndex)
                        : subText,
                        found, upcaretIndex, subText, semicolonIndex, str2,
                        titleText, stateCodes, mouseOverText));
            }
        }
        // Nothing changes when no entry parsed.
        if (!menuItems.isEmpty()) {
            MenuItem[] menuArray = new MenuItem[menuItems.size()];
            menuItems.copyInto(menuArray);
            sceneManager.setOnline();
            String finalText = null;
            TextFont settings = console.getSettings();
            // Titles wider than 150 px go to the status line and the menu gets none; an empty
            // title also gives none.
            if ((titleText != null) && (settings.stringWidth(titleText) > 150)) showStatus(titleText);
            if ((titleText != null) && (settings.stringWidth(titleText) <= 150) && (titleText.length() > 0))
                finalText = titleText;
            console.setItemsWithTitle(finalText, menuArray);
            sceneManager.rebuildMenu();
        }
    }

    /**
     * Skips when auto-reconnect is off, a redirect is pending, or the state is not offline.
     */
    public final void reconnect() {
        if (!BotConfig.getInstance().isConfirmed()) return;

        if (needsRefresh) return;

        System.gc();

        if (loginState != -2) return;

        // Only one countdown may be pending; clearScheduledOf releases it.
        synchronized (lock) {
            if (scheduled) return;
            scheduled = true;
        }

        // A delay of 0 or less logs in at once and releases the flag straight away.
        if (BotConfig.getInstance().getReconnectDelay() <= 0) {
            toggleLogin();
            scheduled = false;
            return;
        }
        dismissed = false;
        timer.schedule(new CountdownTask(this), 20L);
    }

    public static Mitabex getInstance() {
        return instance;
    }

    /**
     * experience is added to character experience, deputyExperience to deputy experience.
     */
    public final void onExperience(int experience, int deputyExperience) {
        console.setTitle("人" + experience + "经验，副" + deputyExperience + "经验");

        LoginStats.addCharacterExp(experience);
        LoginStats.addDeputyExp(deputyExperience);
    }

    public final MainMenuScreen getMainScreen() {
        return sceneManager;
    }

    public final ViewHost getConsole() {
        return console;
    }

    public final void onNpc(int x, String y) {
    }

    public final void onQueueDone() {
    }

    public final void onAutoMode(boolean showTitle) {
        enabledFlag = new Boolean(showTitle);
    }

    public final void onCreateCharacter() {
        showStatus("{:-(}没有角色，请确定是否选错服");
    }

    /**
     * The session is kept only when the reported name equals the name decoded from config with
     * sessionId.
     */
    public final void onNewAccount(String name) {
        BotConfig.getInstance().setMode(name);
        if (!Base64.toUtf8String(Base64.decodeBase64Keyed(new String(Base64.decodeBase64(BotConfig.getInstance().getAlias())), sessionId)).equals(name)) {
            try {
                Connection c = connection.openConnection();
                if (c != null) {
                    Object checkpoint1 = c;
                    if (checkpoint1 != null) {
                        Object o1 = checkpoint1;
                        if (o1 != null) ((Connection) o1).close();
                    }
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            connection.close();
        }
    }

    /**
     * e.g. ["A","B"] shows "你得到[A,B]"; the trailing comma is removed. Null or empty shows nothing.
     */
    public final void onRewards(Vector spam) {
        if ((spam == null) || (spam.isEmpty())) return;

        StringBuffer sb = new StringBuffer("你得到[");
        int i = 0;
        for (; i < spam.size(); i++) {
            sb.append(spam.elementAt(i)).append(',');
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append(']');
        showStatus(sb.toString());
    }

    /**
     * Skipped while a task runs; the entered text is sent with cmdPrefix in front.
     */
    public final void onInputRequest(String cmdPrefix, String panelText) {
        if (TaskManager.getInstance().getCurrentTask().isActive()) return;
        DisplayManager.getInstance().showTextInput(new MessageRelay(this, cmdPrefix),
                512,
                0,
                "",
                true,
                panelText);
    }

    public final void onDefeated() {
    }

    public final void onRevived() {
    }

    /**
     * Sorts the caller's array in place, then drops duplicates: {5,2,5} becomes {2,5}. Null clears
     * the selection.
     */
    public final void onCharacters(short[] spamIds) {
        if (spamIds != null) {
            ShortArrayUtil.sort(spamIds);
            Vector tmpVec = new Vector();
            int i;
            Short currentShort;
            for (i = 0; i < spamIds.length; ++i) {
                currentShort = new Short(spamIds[i]);
                if (!tmpVec.contains(currentShort)) tmpVec.addElement(currentShort);
            }

            selectedIds = new short[tmpVec.size()];
            for (i = 0; i < tmpVec.size(); i++) {
                selectedIds[i] = ((Short) tmpVec.elementAt(i));
            }
        } else {
            selectedIds = null;
        }
    }

    public final void onUpdate(Picture form) {
        console.setForm(form);
    }

    /**
     * Static accessors used by the helper classes in this package.
     */
    static MainMenuScreen sceneOf(Mitabex mitabex) {
        return mitabex.sceneManager;
    }

    static ChatSession connectionOf(Mitabex mitabex) {
        return mitabex.connection;
    }

    static String helpTextOf(Mitabex mitabex) {
        return mitabex.infoText;
    }

    static String homeUrlOf(Mitabex mitabex) {
        return mitabex.homeUrl;
    }

    static ViewHost consoleOf(Mitabex mitabex) {
        return mitabex.console;
    }

    public static void showPageButtonsOf(Mitabex mitabex, String[] pageList, PagedMenu menu) {
        mitabex.showPageButtons(pageList, menu);
    }

    /**
     * Title and state codes are passed as null.
     */
    static void showOptionMenuOf(Mitabex mitabex, String mouseOverText, String[] options) {
        mitabex.parseItemOptions(null, mouseOverText, options, null);
    }

    static boolean isDismissedOf(Mitabex mitabex) {
        return mitabex.dismissed;
    }

    /**
     * e.g. 5 shows "[5]秒后重连".
     */
    static void showReconnectCountdown(Mitabex mitabex, int secondsRemaining) {
        StringBuffer sb = new StringBuffer();
        sb.append("[").append(secondsRemaining).append("]");
        sb.append("秒后重连");
        mitabex.console.setTitle(sb.toString());
    }

    static void clearScheduledOf(Mitabex mitabex) {
        mitabex.scheduled = false;
    }
}
