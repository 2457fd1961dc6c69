package unnamed;

import java.util.Vector;

/**
 * Named group of YuandiCommand entries kept in insertion order. extra stays null unless it is set
 * directly.
 */
public class ActionGroup {
    String name;
    String description;
    String extra;
    Vector entries;
    private final Worker owner;

    void addEntry(final YuandiCommand gn) {
        this.entries.addElement(gn);
    }

    ActionGroup(final Worker owner, final String s, final String s2) {
        this.name = null;
        this.description = null;
        this.extra = null;
        this.entries = new Vector();
        this.owner = owner;
        this.name = s;
        this.description = s2;
    }
}
