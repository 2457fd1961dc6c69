package unnamed;

import java.util.TimerTask;

/**
 * 轮询定时任务。
 * 当宿主任务处于计划状态且 isActive() 返回 true 时，
 * 调用 AutoTaskBase.tick() 执行一次处理。
 */
final class PollTask
        extends TimerTask {

    /**
     * 宿主任务引用
     */
    private AutoTaskBase owner;

    /**
     * 构造轮询任务。
     *
     * @param ownerTask 宿主定时任务
     */
    PollTask(AutoTaskBase ownerTask) {
        this.owner = ownerTask;
    }

    /**
     * 定时器回调。
     * 检查宿主任务的状态，满足条件时执行一次处理。
     */
    public final void run() {
        // tick runs only when the owner is scheduled and isActive() returns true. Otherwise the
        // run does nothing.
        if (AutoTaskBase.isScheduled(this.owner)) {
            if (this.owner.isActive()) {
                AutoTaskBase.tick(this.owner);
            }
        }
    }
}
