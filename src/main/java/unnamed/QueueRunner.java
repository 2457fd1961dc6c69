/*
 * Callback that drives a Worker's queue. While running with items queued, it executes the first
 * item and then removes it, one per call. Otherwise it sets running from whether a current item
 * exists and shows that item's name.
 */
package unnamed;

class QueueRunner implements SimpleCallback {
    private final Worker worker;

    QueueRunner(final Worker worker) {
        this.worker = worker;
    }

    @Override
    public void onCallback() {
        if (this.worker.running && !this.worker.queue.isEmpty()) {
            Worker.execute(this.worker, this.worker.queue.firstElement());
            this.worker.queue.removeElementAt(0);
            return;
        }
        this.worker.running = (Worker.getCurrent(this.worker) != null);
        if (this.worker.queue != null && Worker.getCurrent(this.worker) != null) {
            this.worker.showStatus(Worker.getCurrent(this.worker).name);
        }
    }
}
