package unnamed;

class ServerSelectListener implements SelectionListener {
    private final Menu menu;

    ServerSelectListener(final Menu menu) {
        this.menu = menu;
    }

    /**
     * Zero-based index n2 becomes level n2 + 1, so 0 gives 1. This also clears extraInfo.
     */
    @Override
    public void onSelect(final int n, final int n2) {
        cn.mitabex.bot.BotConfig.getInstance().setTypeIndex(n2 + 1);
    }
}
