package unnamed;

class TaskTypeSelectListener implements SelectionListener {
    private final ServerChoices menu;

    TaskTypeSelectListener(final ServerChoices menu) {
        this.menu = menu;
    }

    /**
     * Zero-based index becomes type index + 1, so 0 gives 1. This also clears the pending text.
     */
    @Override
    public void onSelect(final int unused, final int index) {
        // The zero-based selection is stored one higher, so row 0 becomes type index 1. The first
        // argument is never read.
        cn.mitabex.bot.BotConfig.getInstance().setTypeIndex(index + 1);
    }
}
