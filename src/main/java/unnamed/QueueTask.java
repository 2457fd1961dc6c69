package unnamed;

import java.util.TimerTask;

/**
 * Sends the script items of 封包任务 one per run, round and round; an empty item only waits.
 */
final class QueueTask extends TimerTask {
    private PackageTask owner;

    QueueTask(PackageTask owner) {
        this.owner = owner;
    }

    public final void run() {
        if (!owner.isActive())
            return;
        // runCount modulo the size cycles through the items, e.g. runCount 4 with 3 items picks
        // item 1. The queue must not be empty.
        String cmd = owner.queue.elementAt(owner.runCount % owner.queue.size()).toString();
        owner.runCount++;
        if (cmd.trim().length() > 0)
            owner.client.getConnection().sendText(cmd);
    }
}
