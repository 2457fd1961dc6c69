package unnamed;

import cn.mitabex.bot.Tag;

/**
 * It declares only a no-argument constructor. All behaviour comes from MenuItem.
 */
public final class DefaultFormView extends MenuItem implements Tag {
    DefaultFormView() { super(null); }
}
