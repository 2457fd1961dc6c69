package unnamed;

public final class DelayedStatusRunnable implements Runnable {
    private MitabexTask owner;

    DelayedStatusRunnable(MitabexTask owner1) {
        owner = owner1;
    }

    /**
     * Sends the command "2" when run.
     */
    public final void run() {
        owner.mitabex.getConnection().sendText("2");
    }
}
