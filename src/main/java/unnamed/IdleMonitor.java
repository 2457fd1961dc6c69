package unnamed;

/**
 * Activity state watched by IdleWatchdog: the time of the last activity (-1 = none yet), the
 * stop flag, and the listener told when the idle time has passed.
 */
final class IdleMonitor {
    interface Listener {
        void onIdle();
    }

    private final Object lock = new Object();
    private final Listener listener;
    private long lastActivity = -1L;
    private boolean stopped = false;

    IdleMonitor(Listener listener) {
        this.listener = listener;
    }

    static boolean isStopped(IdleMonitor m) {
        return m.stopped;
    }

    static Object getLock(IdleMonitor m) {
        return m.lock;
    }

    static long getLastActivity(IdleMonitor m) {
        return m.lastActivity;
    }

    /**
     * Called with the lock held; returns when activity is recorded or the wait is interrupted.
     */
    static void waitForActivity(IdleMonitor m) {
        // The caller must hold the lock, or wait throws IllegalMonitorStateException. An interrupt
        // is printed and returns as if woken, so callers recheck the state.
        try {
            m.lock.wait();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    static Listener getIdleListener(IdleMonitor m) {
        return m.listener;
    }

    static void resetActivity(IdleMonitor m) {
        // -1 marks no activity since the reset.
        m.lastActivity = -1L;
    }
}
