package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.TextField;

import cn.mitabex.bot.BotConfig;
import cn.mitabex.bot.Mitabex;
import cn.mitabex.bot.Util;

/**
 * 系统 -> 配置: the settings form. The choices take effect through their listeners when picked; the
 * typed fields and the two verification choices are read when the form is left with 确定, which
 * also stores the settings as records "config" and "fight" and shows the main menu again.
 */
final class ConfigPanel extends BaseContainer implements ValueListener {
    private final MainMenuScreen owner;
    private final MenuItem okItem = new MenuItem("确定");
    private final T9TextInput account;
    private final T9TextInput password;
    private final T9TextInput zone;
    private final T9TextInput delay;
    private final T9TextInput timeout;
    private final ComboBox verifyServer;
    private final ComboBox verifyMode;
    /** The rows of the chosen task, rebuilt when another task is chosen. */
    private final ItemContainer taskRows = new ItemContainer(new LinearLayout());

    ConfigPanel(MainMenuScreen owner) {
        super(owner, (byte) 0);
        this.owner = owner;
        setTitle("配置");
        BotConfig config = BotConfig.getInstance();
        ShopSession fight = ShopSession.getInstance();

        account = new T9TextInput(config.getServer());
        password = new T9TextInput(config.getName());
        password.setInputConstraint(TextField.PASSWORD);
        zone = numberField(config.getPort());
        delay = numberField(config.getReconnectDelay());
        timeout = numberField(config.getRetries());

        add(Util.labeledRow("账号", account));
        add(Util.labeledRow("密码", password));
        add(Util.labeledRow("区服", zone));
        ComboBox slot = choice("角色", new Object[] {"第1个角色", "第2个角色", "第3个角色"}, config.getSlot() - 1);
        slot.setCallback(new NextSlotHandler(slot));
        ComboBox type = choice("连接", new Object[] {"直连", "代理"}, config.getFightMode() - 1);
        type.setCallback(new ConnectionModeAction(type));
        verifyServer = choice("验证服务器", new Object[] {"服务器1", "服务器2"}, config.isAutoStart() ? 1 : 0);
        verifyMode = choice("验证", new Object[] {"直连", "代理"}, config.isAutoRepair() ? 0 : 1);
        ComboBox reconnect = choice("自动重连", new Object[] {"开启", "关闭"}, config.isConfirmed() ? 0 : 1);
        reconnect.setCallback(new StateToggleListener(this, reconnect));
        add(Util.labeledRow("重连延时(秒)", delay));
        add(Util.labeledRow("连接超时(秒)", timeout));
        choice("战斗状态", new Object[] {"显示", "隐藏"}, config.isLooping() ? 0 : 1).setListener(new SwitchListener());
        choice("服频", new Object[] {"打开", "关闭"}, Mitabex.getInstance().isHideServerMessages() ? 1 : 0).setListener(new ServerMessagesToggle());
        choice("快速补血", new Object[] {"关闭", "开启"}, fight.isSendOk() ? 1 : 0).setListener(new QuickHealToggle());
        Object[] levels = new Object[] {"不补", "90%", "80%", "70%", "60%"};
        choice("补血", levels, fight.getMedLevel()).setListener(new MedLevelListener());
        choice("补蓝", levels, fight.getBlueLevel()).setListener(new BlueLevelListener());

        Vector names = BotConfig.getTaskNames();
        Object[] tasks = new Object[names.size()];
        names.copyInto(tasks);
        choice("任务", tasks, config.getTypeIndex() - 1).setListener(this);
        add(taskRows);
        TaskManager.getInstance().getCurrentTask().buildMenu(taskRows);

        addCommand(okItem);
    }

    private static T9TextInput numberField(int value) {
        T9TextInput field = new T9TextInput(String.valueOf(value));
        field.setInputConstraint(TextField.NUMERIC);
        return field;
    }

    /**
     * Adds a labelled choice row showing the given index.
     */
    private ComboBox choice(String label, Object[] options, int index) {
        ComboBox badge = new ComboBox(options);
        badge.setSelectedIndex(index);
        add(Util.labeledRow(label, badge));
        return badge;
    }

    /**
     * Another task was chosen (0-based): it becomes the current task and its rows replace the old.
     */
    public final void onValue(int value) {
        BotConfig.getInstance().setTypeIndex(value + 1);
        taskRows.clearItems();
        TaskManager.getInstance().getCurrentTask().buildMenu(taskRows);
    }

    protected final void onDefaultButtonSet(MenuItem button) {
        if (button != okItem) {
            return;
        }
        BotConfig config = BotConfig.getInstance();
        config.setServer(account.getText().trim());
        config.setName(password.getText().trim());
        int port = number(zone, config.getPort());
        // setPort also drops a pending redirect, so it is called only for a new zone.
        if (port != config.getPort()) {
            config.setPort(port);
        }
        config.setReconnectDelay(number(delay, config.getReconnectDelay()));
        config.setRetries(number(timeout, config.getRetries()));
        config.setAutoStart(verifyServer.getSelectedIndex() == 1);
        config.setAutoRepair(verifyMode.getSelectedIndex() == 0);
        RecordStorage ticker = RecordStorage.getInstance();
        if (ticker != null) {
            ticker.save("config", config);
            ticker.save("fight", ShopSession.getInstance());
        }
        owner.show();
    }

    /**
     * The field's number, or old (shown again in the field) when it does not parse.
     */
    private static int number(T9TextInput field, int old) {
        try {
            return Integer.parseInt(field.getText().trim());
        } catch (Exception ex) {
            field.setText(String.valueOf(old));
            return old;
        }
    }

    /**
     * 自动重连 on or off (StateToggleListener).
     */
    static void setOptionEnabled(ConfigPanel panel, boolean enabled) {
        BotConfig.getInstance().setConfirmed(enabled);
    }
}
