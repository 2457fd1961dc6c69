package unnamed;

import cn.mitabex.bot.BotConfig;
import cn.mitabex.bot.Mitabex;

import java.util.Vector;

/**
 * Holds the registered tasks and runs the current one: the task whose name is entry
 * BotConfig.getTypeIndex() (1-based) of BotConfig.getTaskNames(). A started task stays current until
 * it is stopped. The events the tasks handle go to the current task while it is not stopped; titles go
 * to every task, so each knows the map when it starts.
 */
public final class TaskManager extends CallbackAdapter {
    /**
     * Null until init runs; getInstance returns it as is.
     */
    private static TaskManager instance = null;
    private final Mitabex mitabex;
    private final Vector tasks = new Vector();
    private AutoTaskBase current = null;
    /** Stands for a chosen name that has no task class: it has no steps. */
    private AutoTaskBase none = null;

    private TaskManager(Mitabex mitabex) {
        this.mitabex = mitabex;
    }

    /**
     * A later init (a new MIDlet in the same VM) keeps the tasks: the loaded task classes do not
     * create their instances again. They are stopped and work for the new MIDlet.
     */
    public static void init(Mitabex mitabex) {
        TaskManager old = instance;
        instance = new TaskManager(mitabex);
        for (int i = 0; old != null && i < old.tasks.size(); i++) {
            AutoTaskBase task = (AutoTaskBase) old.tasks.elementAt(i);
            // Stopping comes before the client swap, so stop still runs under the old client.
            if (!task.stopped)
                task.stop();
            task.client = mitabex;
            instance.addTask(task);
        }
    }

    public static TaskManager getInstance() {
        return instance;
    }

    final Mitabex getMitabex() {
        return mitabex;
    }

    public final void addTask(AutoTaskBase task) {
        // contains uses equals, so adding an equal task again is ignored.
        if (!tasks.contains(task))
            tasks.addElement(task);
    }

    public final AutoTaskBase getCurrentTask() {
        // The choice is recomputed only when there is no current task or it is stopped. A config
        // change while a task runs takes effect only after it stops.
        if (current == null || current.stopped) {
            Vector names = BotConfig.getTaskNames();
            // Example: type index 1 picks names[0]. Index 0 or one past the end gives a null name,
            // which matches no task and falls through to none.
            int i = BotConfig.getInstance().getTypeIndex() - 1;
            Object name = i >= 0 && i < names.size() ? names.elementAt(i) : null;
            current = null;
            // The first task whose toString equals the name wins.
            for (int j = 0; j < tasks.size() && current == null; j++)
                if (tasks.elementAt(j).toString().equals(name))
                    current = (AutoTaskBase) tasks.elementAt(j);
            if (current == null) {
                // Made once and reused. It is never added to tasks, so it gets no titles.
                if (none == null)
                    none = new AutoTaskBase() {};
                current = none;
            }
        }
        return current;
    }

    public final boolean isStopped() {
        return getCurrentTask().stopped;
    }

    public final boolean isActive() {
        return getCurrentTask().isActive();
    }

    /** 启动/停止: starts the current task when it is stopped, else stops it. */
    public final void toggleRunning() {
        AutoTaskBase task = getCurrentTask();
        // Identity check, so only the placeholder is refused.
        if (task == none) {
            mitabex.showStatus("此任务暂不可用，请在配置中选择其他任务");
        } else if (task.stopped) {
            // The status comes first, so a task that refuses to start (自动喊话) leaves its own reason.
            mitabex.showStatus(task + "已启动");
            task.start();
        } else {
            task.stop();
            mitabex.showStatus(task + "已停止");
        }
    }

    /** 恢复/暂停: pauses the running task, resumes a paused one. */
    public final void togglePause() {
        AutoTaskBase task = getCurrentTask();
        if (task.stopped) {
            mitabex.showStatus("没有运行中的任务");
        } else if (task.paused) {
            mitabex.showStatus(task + "已恢复");
            resume();
        } else {
            pause();
            mitabex.showStatus(task + "已暂停");
        }
    }

    public final void pause() {
        AutoTaskBase task = getCurrentTask();
        // Pauses only when isActive is true; otherwise nothing happens.
        if (task.isActive())
            task.pause();
    }

    public final void resume() {
        AutoTaskBase task = getCurrentTask();
        // Repeats togglePause's checks for direct callers, so resuming a stopped or unpaused task
        // does nothing.
        if (!task.stopped && task.paused)
            task.resume();
    }

    /** The task that gets the events, or null while the current task is stopped. */
    private AutoTaskBase target() {
        AutoTaskBase task = getCurrentTask();
        return task.stopped ? null : task;
    }

    public final void onTitle(String title) {
        // Every registered task gets the title, whether stopped or not.
        for (int i = 0; i < tasks.size(); i++)
            ((AutoTaskBase) tasks.elementAt(i)).onTitle(title);
    }

    public final void onExperience(int experience, int deputyExperience) {
        AutoTaskBase task = target();
        if (task != null) task.onExperience(experience, deputyExperience);
    }

    public final void onCombatStart(FightInfo fight) {
        AutoTaskBase task = target();
        if (task != null) task.onCombatStart(fight);
    }

    public final void onInputRequest(String usage, String text) {
        AutoTaskBase task = target();
        if (task != null) task.onInputRequest(usage, text);
    }

    public final void onChatMessage(String message) {
        AutoTaskBase task = target();
        if (task != null) task.onChatMessage(message);
    }

    public final void onNpc(int id, String text) {
        AutoTaskBase task = target();
        if (task != null) task.onNpc(id, text);
    }

    public final void onPlainMessage(String message) {
        AutoTaskBase task = target();
        if (task != null) task.onPlainMessage(message);
    }

    public final void onMenu(String title, String key, String[] items, String[] options) {
        AutoTaskBase task = target();
        if (task != null) task.onMenu(title, key, items, options);
    }
}
