/*
 * Holds a command's title and a list of items; hasItems reports whether that list has at least one
 * entry.
 */
package unnamed;

import java.util.Vector;

public final class Command {
    public String title;
    public Vector items;

    public Command(String label) {
        this.title = label;
        items = new Vector();
    }

    public final boolean hasItems() {
        if (items.size() > 0) {
            return true;
        }

        return false;
    }
}
