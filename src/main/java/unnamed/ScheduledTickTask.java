package unnamed;

import java.util.TimerTask;

/**
 * 定时触发的 TimerTask：任务未暂停且未停止时执行一次，然后重新调度。
 */
final class ScheduledTickTask extends TimerTask {

    private AutoTaskBase task;

    /**
     * 构造一个新的定时任务包装器
     * @param task 被调度的 TimedTask 实例
     */
    ScheduledTickTask(AutoTaskBase task) {
        this.task = task;
    }

    /**
     * 定时触发执行的方法
     * - 如果任务未暂停且未停止，则执行一次任务
     * - 无论是否执行，都最后重新调度下一次执行时间
     */
    public final void run() {
        // 如果任务处于可执行状态（未被暂停或停止）
        if (!this.task.paused && !this.task.stopped) {
            AutoTaskBase.runIfScheduled(this.task);
        }
        // 不论是否执行，都重新调度下一次执行时间
        AutoTaskBase.scheduleNext(this.task);
    }
    
}
