package unnamed;

import cn.mitabex.bot.Mitabex;

import java.util.Vector;

/**
 * Holds two CombatStatus lists and three Tag listener lists. Only the status lists are read here.
 */
public final class ListenerSet
{
    private Vector rearItems = new Vector();

    private Vector frontItems = new Vector();

    private Vector leftListeners = new Vector();

    private Vector rightListeners = new Vector();

    private Vector updateListeners = new Vector();

    public final void addFrontItem(CombatStatus item)
    {
        frontItems.addElement(item);
    }

    public final void addRearItem(CombatStatus item)
    {
        rearItems.addElement(item);
    }

    public final void addLeftListener(cn.mitabex.bot.Tag t)
    {
        leftListeners.addElement(t);
    }

    public final void addRightListener(cn.mitabex.bot.Tag t)
    {
        rightListeners.addElement(t);
    }

    public final void addUpdateListener(cn.mitabex.bot.Tag t)
    {
        updateListeners.addElement(t);
    }

    /**
     * Returns the live vector, so the caller's changes alter this set.
     */
    public final Vector getRearItems()
    {
        return rearItems;
    }

    public final Vector getFrontItems()
    {
        return frontItems;
    }

    /**
     * The mode header is present only when the flag is non-null. The newline is always added, so
     * the first line may be empty. Rear items are listed before front ones.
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

        for (int i = 0; i < rearItems.size(); i++)
        {
            // 向缓冲区添加对应item的描述
            buffer.append(((CombatStatus) rearItems.elementAt(i)).toString());

            // 行尾：“\n”
            buffer.append("\n");
        }

        for (int i = 0; i < frontItems.size(); i++)
        {
            // 向缓冲区添加对应item的描述
            buffer.append(((CombatStatus) frontItems.elementAt(i)).toString());

            // 行尾：“\n”
            buffer.append("\n");
        }

        return buffer.toString();
    }
}
