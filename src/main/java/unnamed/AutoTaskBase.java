package unnamed;

import cn.mitabex.bot.Mitabex;

import java.util.Timer;

/**
 * One job of the bot (任务). Every task registers with TaskManager when it is created; TaskManager runs
 * the one chosen in the settings and hands it the server events. A task starts stopped.
 * isActive() means started and not paused; step() is the task's next step.
 */
public abstract class AutoTaskBase extends CallbackAdapter {
    protected Mitabex client;
    /** The current map name from the last title line. */
    protected String title = "";
    boolean stopped = true;
    boolean paused = false;
    /** Set by scheduleStep: the step is run again by the next tick. */
    private boolean scheduled = false;
    private Timer timer = null;

    protected AutoTaskBase() {
        client = TaskManager.getInstance().getMitabex();
        TaskManager.getInstance().addTask(this);
    }

    /** The next step; does nothing unless a task overrides it. */
    protected void step() {
    }

    public void start() {
        stopped = false;
        paused = false;
        scheduled = false;
        timer = new Timer();
        scheduleNext(this);
    }

    public void stop() {
        synchronized (this) {
            stopped = true;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public final boolean isActive() {
        return !stopped && !paused;
    }

    /** Asks for the step to run again about 2 s later, while the task is active. */
    protected final void scheduleStep() {
        scheduled = true;
    }

    /** One tick (BotTickTask): runs the step that scheduleStep asked for. */
    static void runIfScheduled(AutoTaskBase task) {
        if (isScheduled(task))
            tick(task);
    }

    /** Arms the next tick 2 s on, until the task is stopped. */
    static void scheduleNext(AutoTaskBase task) {
        synchronized (task) {
            if (task.timer != null)
                task.timer.schedule(new BotTickTask(task), 2000L);
        }
    }

    static boolean isScheduled(AutoTaskBase task) {
        return task.scheduled;
    }

    static void tick(AutoTaskBase task) {
        task.scheduled = false;
        task.step();
    }

    /** Adds the task's own settings rows to the settings form. */
    public void buildMenu(ItemContainer container) {
    }

    public void onTitle(String title) {
        super.onTitle(title);
        this.title = title;
    }
}
