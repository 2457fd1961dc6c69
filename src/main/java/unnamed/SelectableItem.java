package unnamed;

/**
 * Adds only a no-argument constructor; it is a MenuItem that is also a Tag.
 */
public final class SelectableItem extends MenuItem
        implements cn.mitabex.bot.Tag
{
    SelectableItem() { super(null); }
}
