/*
 * Sends text commands over the client connection in two phases. start splits taskText on '|',
 * sends the first entry at once and hands the rest to runQueue, which schedules them intervalMs
 * apart. When none remain, step splits pendingTasks into queue and starts a shared Timer that runs
 * QueueTask every intervalMs after 500 ms. stop cancels that timer and sends a fixed text.
 * buildMenu shows editable fields for the interval, a preset choice and both texts.
 */
package unnamed;

import cn.mitabex.bot.Util;

import java.util.Timer;
import java.util.Vector;

public final class PackageTask extends AutoTaskBase {
    int runCount = 0;
    long intervalMs = 3000;
    /**
     * Static, so all PackageTask instances share one timer; null means no queue is running, which
     * lets step start one.
     */
    private static Timer timer2 = null;
    String pendingTasks = null;
    Vector queue = new Vector();
    String taskText = "";

    public PackageTask() {
    }

    /**
     * Resuming reruns step, which restarts the timed queue only if no timer is already running.
     */
    public final void resume() {
        super.resume();
        step();
    }

    /**
     * Splits taskText on "|" and sends the first entry at once. The remaining entries are sent
     * later, intervalMs apart. Blank text goes straight to step.
     */
    public final void start() {
        super.start();
        if (taskText.trim().length() > 0) {
            String[] taskName = Util.split(taskText.trim(), "|");
            Vector v = new Vector();

            for (int i = 0; i < taskName.length; i++) {
                v.addElement(taskName[i]);
            }

            // The first entry is sent now and removed, so runQueue only sees the entries still to
            // send.
            String name = v.elementAt(0).toString();
            client.getConnection().sendText(name);
            v.removeElementAt(0);
            runQueue(v);
        } else {
            step();
        }
    }

    /**
     * Once the queue is empty, the code moves on to the pending list through step.
     */
    private void runQueue(final Vector v) {
        if (v.isEmpty()) {
            step();
        } else {
            Util.schedule(new NextEntrySender(this, v), intervalMs);
        }
    }

    protected final void step() {
        // Does nothing when the task is inactive or pendingTasks is null or empty.
        if (isActive() && pendingTasks != null && pendingTasks.length() > 0) {
            if (timer2 == null) {
                queue.removeAllElements();
                pendingTasks = Util.expandNewlines(pendingTasks);
                String[] s = Util.split(pendingTasks, "|");

                for (int i = 0; i < s.length; i++) {
                    queue.addElement(s[i]);
                }

                // If the split gives no entries, no timer is created and timer2 stays null.
                if (queue.size() <= 0) {
                    return;
                }

                timer2 = new Timer();
                // First run after 500 ms, then every intervalMs; a running timer keeps the
                // interval it was given.
                timer2.schedule(new QueueTask(this), 500, intervalMs);
            }

        }
    }

    public final void stop() {
        super.stop();

        if (timer2 != null) {
            runCount = 0;
            timer2.cancel();
            timer2 = null;
        }
        client.getConnection().sendText("cnt");
    }

    public final void buildMenu(final ItemContainer parent) {
        super.buildMenu(parent);
        // The interval field starts from the current intervalMs and accepts at most five
        // characters.
        T9TextInput intervalField = new T9TextInput(new StringBuffer().append(intervalMs).toString());
        intervalField.setMaxLength(5);
        intervalField.addChangeListener(new IntervalInputHandler(this, intervalField));

        TextArea taskField;
        taskField = new TextArea(taskText == null ? "" : taskText, (byte) 0);
        taskField.setCallback(new TaskTextListener(this, taskField));
        TextArea queueField;
        queueField = new TextArea(pendingTasks == null ? "" : pendingTasks, (byte) 0);
        queueField.setCallback(new PendingTasksListener(this, queueField));

        ComboBox presetBox;
        presetBox = new ComboBox(new Object[]{
                    "自定义", "铁人任务", "驱赶夜空幽灵", "小章换取中章", "中章换取大章", "龙塔分换高四",
                    "四十副本任务", "周日复得任务", "周六重获任务", "周五净化任务", "龙塔25关", "队员副本任务", "海底三地刷怪物", "副本换随机卷", "洛克主线2", "洛克主线一",
                    "果汁主线任务", "橘子主线一", "橘子主线二", "海军主线一", "海军主线二", "风车镇主线 ", "百级副本任务",
                    "刷冬岛怪章任", "刷海底怪章任 ", "龙塔前二十关", "换取蓝色圣经", "堕落刷爱丽丝", "攀登海妖之塔",
                    "抗击海怪任务", "周四信使任务", "周三惩恶任务", "周二夺宝任务", "周一诡计任务", "龙塔前二十三关"
                });
        presetBox.setListener(new ScriptDispatcher(this, taskField, queueField));

        parent.add(Util.labeledRow("间隔", intervalField));
        parent.add(Util.labeledRow("预设", presetBox));
        parent.add(Util.labeledRow("初始", taskField));
        parent.add(Util.labeledRow("封包", queueField));
    }

    public final String toString() {
        return "封包任务";
    }

    /**
     * These static setters and getters serve the listeners and helpers in this package;
     * scheduleNext continues the timed sending of the entries left over from start.
     */
    static void applyHeader(PackageTask task, String text) {
        task.taskText = text;
    }

    static void applyScript(PackageTask task, String text) {
        task.pendingTasks = text;
    }

    static long formatInterval(PackageTask task) {
        return task.intervalMs;
    }

    static void setIntervalMs(PackageTask task, long ms) {
        task.intervalMs = ms;
    }

    static void scheduleNext(PackageTask task, Vector pending) {
        task.runQueue(pending);
    }
}
