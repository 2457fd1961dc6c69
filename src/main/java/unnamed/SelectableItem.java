package unnamed;

/**
 * Adds no members; it is a BaseHandler that is also a Tag.
 */
public final class SelectableItem extends BaseHandler
        implements cn.mitabex.bot.Tag
{
}
