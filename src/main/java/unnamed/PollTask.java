package unnamed;

import java.util.TimerTask;

/**
 * 轮询定时任务。
 * 当宿主 TimedTask 处于计划状态且 isPaused() 返回 true 时，
 * 调用 TimedTask.tick() 执行一次处理。
 */
final class PollTask
        extends TimerTask {

    /**
     * 宿主 TimedTask 引用
     */
    private TimedTask owner;

    /**
     * 构造轮询任务。
     *
     * @param ownerTask 宿主定时任务
     */
    PollTask(TimedTask ownerTask) {
        this.owner = ownerTask;
    }

    /**
     * 定时器回调。
     * 检查 TimedTask 的状态，满足条件时执行一次处理。
     */
    public final void run() {
        // tick runs only when the owner is scheduled and isPaused() returns true. Otherwise the
        // run does nothing.
        if (TimedTask.isScheduled(this.owner)) {
            if (this.owner.isPaused()) {
                TimedTask.tick(this.owner);
            }
        }
    }
}
