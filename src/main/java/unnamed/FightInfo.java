package unnamed;

import cn.mitabex.bot.Mitabex;

import java.util.Vector;

/**
 * Holds two CombatStatus lists and three Tag listener lists. Only the status lists are read here.
 */
public final class FightInfo
{
    private Vector allies = new Vector();

    private Vector opponents = new Vector();

    private Vector skills = new Vector();

    private Vector pets = new Vector();

    private Vector items = new Vector();

    public final void addFrontItem(CombatStatus item)
    {
        opponents.addElement(item);
    }

    public final void addRearItem(CombatStatus item)
    {
        allies.addElement(item);
    }

    public final void addLeftListener(cn.mitabex.bot.Tag t)
    {
        skills.addElement(t);
    }

    public final void addRightListener(cn.mitabex.bot.Tag t)
    {
        pets.addElement(t);
    }

    public final void addUpdateListener(cn.mitabex.bot.Tag t)
    {
        items.addElement(t);
    }

    /**
     * Returns the live vector, so the caller's changes alter this set.
     */
    public final Vector getRearItems()
    {
        return allies;
    }

    public final Vector getFrontItems()
    {
        return opponents;
    }

    /**
     * The mode header is present only when the flag is non-null. The newline is always added, so
     * the first line may be empty. Allies are listed before opponents.
     */
    public final String toString()
    {
        StringBuffer buffer = new StringBuffer();

        if (Mitabex.getEnabledFlag() != null)
        {
            // 标题：“战斗模式：自动/手动”
            buffer.append("战斗模式：");
            buffer.append(Mitabex.getEnabledFlag().booleanValue() ? "自动" : "手动");
        }

        // 标题结尾：“\n”
        buffer.append("\n");

        for (int i = 0; i < allies.size(); i++)
        {
            // 向缓冲区添加对应item的描述
            buffer.append(((CombatStatus) allies.elementAt(i)).toString());

            // 行尾：“\n”
            buffer.append("\n");
        }

        for (int i = 0; i < opponents.size(); i++)
        {
            // 向缓冲区添加对应item的描述
            buffer.append(((CombatStatus) opponents.elementAt(i)).toString());

            // 行尾：“\n”
            buffer.append("\n");
        }

        return buffer.toString();
    }
}
