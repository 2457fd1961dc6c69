/*
 * Collects CombatStatus entries and tagged items in four append-only Vectors plus an auto/manual
 * flag, then reports them through countEntries and a text summary. The getters hand out the same
 * Vectors the add methods fill, so changes made through either show up in both.
 */
package unnamed;

import java.util.Vector;

/**
 * Battle settings: primary and secondary CombatStatus lists, matching item lists and an auto/manual
 * flag. The getters return the live Vectors.
 */
public class BattleConfig {
    private Vector primary;
    private Vector secondary;
    private Vector primaryItems;
    private Vector secondaryItems;
    private boolean autoMode;

    public BattleConfig() {
        this.primary = new Vector();
        this.secondary = new Vector();
        this.primaryItems = new Vector();
        this.secondaryItems = new Vector();
        this.autoMode = false;
    }

    public void addSecondary(final CombatStatus fc) {
        this.secondary.addElement(fc);
    }

    public void addPrimary(final CombatStatus fc) {
        this.primary.addElement(fc);
    }

    public void addPrimaryItem(final cn.mitabex.bot.Tag dv) {
        this.primaryItems.addElement(dv);
    }

    public void addSecondaryItem(final cn.mitabex.bot.Tag dv) {
        this.secondaryItems.addElement(dv);
    }

    public Vector getPrimary() {
        return this.primary;
    }

    public Vector getSecondary() {
        return this.secondary;
    }

    public Vector getPrimaryItems() {
        return this.primaryItems;
    }

    public Vector getSecondaryItems() {
        return this.secondaryItems;
    }

    public boolean isAutoMode() {
        return this.autoMode;
    }

    public void setAutoMode(final boolean autoMode) {
        this.autoMode = autoMode;
    }

    /**
     * Counts one row per secondary entry and one or two per primary entry, the second only when
     * that entry has a target. For example, two primaries (one with a target) plus three
     * secondaries gives 3 + 2 + 1 = 6. The item lists are not counted.
     */
    public int countEntries() {
        int size = this.getSecondary().size();
        for (int i = 0; i < this.primary.size(); ++i) {
            final CombatStatus fc = (CombatStatus) this.primary.elementAt(i);
            ++size;
            if (fc.getTarget() != null) {
                ++size;
            }
        }
        return size;
    }

    /**
     * Builds one line for the mode, chosen by autoMode from two fixed labels, then one line per
     * primary entry and then one per secondary entry, each ended by a newline. The item lists are
     * left out.
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("\u6218\u6597\u6a21\u5f0f\uff1a");
        sb.append(this.autoMode ? "\u81ea\u52a8" : "\u624b\u52a8");
        sb.append("\n");
        for (int i = 0; i < this.primary.size(); ++i) {
            sb.append(((CombatStatus) this.primary.elementAt(i)).toString());
            sb.append("\n");
        }
        for (int j = 0; j < this.secondary.size(); ++j) {
            sb.append(((CombatStatus) this.secondary.elementAt(j)).toString());
            sb.append("\n");
        }
        return sb.toString();
    }
}
