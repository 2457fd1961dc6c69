package unnamed;

/**
 * The task Mitabex registers at startup; it holds the entry chosen from ServerChoices.getChoices(), where
 * the first entry means all of them.
 */
public final class ServerLink extends AutoTaskBase {
    private static ServerLink instance;
    /**
     * Until set, the selection is empty and all choices count as selected.
     */
    private String selection = "";
    private boolean selectAll = true;

    public ServerLink() {
        // Each new instance replaces the static one, and getInstance is null until the first is
        // made.
        instance = this;
    }

    public static ServerLink getInstance() {
        return instance;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }
}
