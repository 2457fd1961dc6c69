package unnamed;

/**
 * Calls the idle listener once maxRetries seconds pass without activity, e.g. 20 gives 20000 ms.
 * It checks about once a second.
 */
class IdleWatchdog implements Runnable {
    private final IdleMonitor border;

    IdleWatchdog(final IdleMonitor border) {
        this.border = border;
    }

    @Override
    public void run() {
        while (!IdleMonitor.isStopped(this.border)) {
            synchronized (IdleMonitor.getLock(this.border)) {
                // Checked again under the lock, since stop may have happened after the loop test.
                if (IdleMonitor.isStopped(this.border)) {
                    return;
                }
                // -1 means no activity has been recorded yet, so the thread waits instead of
                // counting.
                if (IdleMonitor.getLastActivity(this.border) == -1L) {
                    IdleMonitor.waitForActivity(this.border);
                    continue;
                }
                // fires once the configured number of seconds has passed without activity
                if (System.currentTimeMillis() - IdleMonitor.getLastActivity(this.border) >= cn.mitabex.bot.BotConfig.getInstance().getRetries() * 1000) {
                    IdleMonitor.getIdleListener(this.border).onIdle();
                    IdleMonitor.resetActivity(this.border);
                }
            }
            // Sleeping outside the lock lets other threads record activity meanwhile.
            try {
                Thread.sleep(1000L);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
