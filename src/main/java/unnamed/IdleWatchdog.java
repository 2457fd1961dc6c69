package unnamed;

/**
 * Calls the idle listener once maxRetries seconds pass without activity, e.g. 20 gives 20000 ms.
 * It checks about once a second.
 */
class IdleWatchdog implements Runnable {
    private final Border border;

    IdleWatchdog(final Border border) {
        this.border = border;
    }

    @Override
    public void run() {
        while (!Border.isStopped(this.border)) {
            synchronized (Border.getLock(this.border)) {
                // Checked again under the lock, since stop may have happened after the loop test.
                if (Border.isStopped(this.border)) {
                    return;
                }
                // -1 means no activity has been recorded yet, so the thread waits instead of
                // counting.
                if (Border.getLastActivity(this.border) == -1L) {
                    Border.waitForActivity(this.border);
                    continue;
                }
                // fires once the configured number of seconds has passed without activity
                if (System.currentTimeMillis() - Border.getLastActivity(this.border) >= ServerConfig.getInstance().getMaxRetries() * 1000) {
                    Border.getIdleListener(this.border).onIdle();
                    Border.resetActivity(this.border);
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
