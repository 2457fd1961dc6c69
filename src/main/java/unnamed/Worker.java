package unnamed;

import cn.mitabex.bot.Mitabex;

import java.util.Vector;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;

/**
 * One connect attempt of ConnectionOpener. After abort a late connection is closed, not used.
 * QueueRunner also drives a queue of ActionGroups through running/queue/execute/getCurrent.
 */
final class Worker implements Runnable {
    private final ConnectionOpener owner;
    private final String url;
    private boolean aborted = false;
    boolean running;
    Vector queue;
    private ActionGroup current;

    Worker(ConnectionOpener owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    static void execute(Worker worker, Object entry) {
        worker.current = (ActionGroup) entry;
    }

    static ActionGroup getCurrent(Worker worker) {
        return worker.current;
    }

    final void showStatus(String text) {
        Mitabex.getInstance().showStatus(text);
    }

    final void abort() {
        // The same lock guards run's check, so an abort lands either before the handoff, and the
        // connection is closed, or after it.
        synchronized (ConnectionOpener.getLock(owner)) {
            aborted = true;
        }
    }

    public final void run() {
        try {
            // This blocks outside the lock, so abort never waits for the network.
            Connection c = Connector.open(url);
            synchronized (ConnectionOpener.getLock(owner)) {
                if (!aborted) {
                    ConnectionOpener.setConnection(owner, c);
                    return;
                }
            }
            // Aborted: the late connection is closed here instead of being handed over.
            c.close();
        } catch (Exception e) {
            // Any failure only shows a status line with the exception message. Nothing is handed
            // to the opener.
            Mitabex.getInstance().showStatus("联网失败[" + e.getMessage() + "]");
        }
    }
}
