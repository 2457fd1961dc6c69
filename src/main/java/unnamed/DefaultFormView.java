package unnamed;

import cn.mitabex.bot.Tag;

/**
 * It declares no members. All behaviour comes from BaseHandler.
 */
public final class DefaultFormView extends BaseHandler implements Tag {
}
