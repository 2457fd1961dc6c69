package unnamed;

import javax.microedition.io.Connection;

/**
 * Opens one socket out of a list. TimeoutWatcher starts an attempt, and after the configured
 * timeout abandons it and starts one at the next address.
 */
final class ConnectionOpener {
    private final Object lock = new Object();
    private final String[] urls;
    private int next = 0;
    private long lastAttemptTime = -1;
    private Worker worker;
    private volatile Connection connection;

    ConnectionOpener(String[] urls) {
        this.urls = urls;
    }

    /** Blocks until a connection is open. */
    final Connection open() {
        new TimeoutWatcher(this).run();
        return connection;
    }

    static boolean isConnected(ConnectionOpener o) {
        return o.connection != null;
    }

    static Object getLock(ConnectionOpener o) {
        return o.lock;
    }

    static long getLastAttemptTime(ConnectionOpener o) {
        return o.lastAttemptTime;
    }

    static void startAttempt(ConnectionOpener o) {
        o.lastAttemptTime = System.currentTimeMillis();
        o.worker = new Worker(o, o.urls[o.next++ % o.urls.length]);
        new Thread(o.worker).start();
    }

    static Worker getWorker(ConnectionOpener o) {
        return o.worker;
    }

    static void setConnection(ConnectionOpener o, Connection c) {
        o.connection = c;
    }
}
