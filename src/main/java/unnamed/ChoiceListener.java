package unnamed;

/**
 * Applies a menu choice to ServerLink using entry n2 of ServerChoices.getChoices(). The first argument is
 * ignored.
 */
class ChoiceListener implements SelectionListener {
    private final ServerChoices menu;

    ChoiceListener(final ServerChoices menu) {
        this.menu = menu;
    }

    @Override
    public void onSelect(final int n, final int n2) {
        // the first entry clears the selection
        ServerLink.getInstance().setSelection(n2 == 0 ? "" : ServerChoices.getChoices().elementAt(n2).toString());
        ServerLink.getInstance().setSelectAll(n2 == 0);
    }
}
