package unnamed;

/**
 * One entry of a fight's skill list; MessageDispatcher only counts them.
 */
final class SkillEntry implements cn.mitabex.bot.Tag {
}
