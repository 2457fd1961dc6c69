package unnamed;

/**
 * One entry of a fight's item list; MessageDispatcher only counts them.
 */
final class ItemEntry implements cn.mitabex.bot.Tag {
}
