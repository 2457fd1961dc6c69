/*
 * Menu entry that sends levels[index] as a code over the current connection. The array element is
 * read at selection time, not when the item is built.
 */
package unnamed;

class SendLevelItem extends MenuItem {
    private final short[] levels;
    private final int index;
    private final ShopSession session;

    SendLevelItem(final ShopSession session, final String s, final short[] levels, final int index) {
        super(s);
        this.session = session;
        this.levels = levels;
        this.index = index;
    }

    @Override
    public void onSelect(final ActionEvent event) {
        cn.mitabex.bot.Mitabex.getInstance().getConnection().sendCode(this.levels[this.index]);
    }
}
