package unnamed;

/**
 * One entry of a fight's pet list; MessageDispatcher only counts them.
 */
final class PetEntry implements cn.mitabex.bot.Tag {
}
