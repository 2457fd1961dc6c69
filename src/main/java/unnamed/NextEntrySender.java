package unnamed;

import java.util.Vector;

final class NextEntrySender implements Runnable {
  private PackageTask owner;
  private final Vector pending;

  NextEntrySender(PackageTask owner, Vector pending) {
    this.owner = owner;
    this.pending = pending;
  }

  /**
   * Needs at least one pending entry. The same vector goes on to the next run.
   */
  public final void run() {
    String value = pending.elementAt(0).toString();
    owner.client.getConnection().sendText(value);
    // Removed only after sending, so if sendText throws, the entry stays at the head of the
    // vector.
    pending.removeElementAt(0);
    PackageTask.scheduleNext(owner, pending);
  }
}
