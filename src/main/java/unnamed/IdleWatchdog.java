/*
 * Runs a one-second polling loop for an IdleMonitor. While activity has a timestamp, it calls the
 * idle listener once BotConfig's getRetries value in seconds has passed since that time, and then
 * calls resetActivity.
 */
package unnamed;

class IdleWatchdog implements Runnable {
    private final IdleMonitor monitor;

    IdleWatchdog(final IdleMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        while (!IdleMonitor.isStopped(this.monitor)) {
            synchronized (IdleMonitor.getLock(this.monitor)) {
                // Checked again under the lock because stop may have been set while this thread
                // waited to enter it.
                if (IdleMonitor.isStopped(this.monitor)) {
                    return;
                }
                if (IdleMonitor.getLastActivity(this.monitor) == -1L) {
                    // When no activity time is set, the thread calls waitForActivity inside the
                    // lock instead of timing, then loops back to the checks.
                    IdleMonitor.waitForActivity(this.monitor);
                    continue;
                }
                // fires once the configured number of seconds has passed without activity
                if (System.currentTimeMillis() - IdleMonitor.getLastActivity(this.monitor) >= cn.mitabex.bot.BotConfig.getInstance().getRetries() * 1000) {
                    IdleMonitor.getIdleListener(this.monitor).onIdle();
                    IdleMonitor.resetActivity(this.monitor);
                }
            }
            // The sleep runs outside the lock, so other threads can take the lock between polls.
            // An interruption is only printed and the loop goes on.
            try {
                Thread.sleep(1000L);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
