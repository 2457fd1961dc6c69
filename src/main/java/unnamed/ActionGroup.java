/*
 * Holds a name, a description, an extra string and a Vector of YuandiCommand entries that addEntry
 * appends to in call order, tied to the Worker passed at construction.
 */
package unnamed;

import java.util.Vector;

public class ActionGroup {
    String name;
    String description;
    String extra;
    Vector entries;
    private final Worker owner;

    void addEntry(final YuandiCommand command) {
        this.entries.addElement(command);
    }

    ActionGroup(final Worker owner, final String name, final String description) {
        this.name = null;
        this.description = null;
        this.extra = null;
        this.entries = new Vector();
        this.owner = owner;
        this.name = name;
        this.description = description;
    }
}
