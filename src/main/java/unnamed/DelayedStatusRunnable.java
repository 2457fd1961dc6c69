/*
 * Runnable that, when run, sends a fixed text command over the owner task's client connection.
 */
package unnamed;

public final class DelayedStatusRunnable implements Runnable {
    private AutoTaskBase owner;

    DelayedStatusRunnable(AutoTaskBase owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.client.getConnection().sendText("2");
    }
}
