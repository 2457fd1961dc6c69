package unnamed;

/**
 * Told the chosen entry of a settings list: index is the entry's 0-based position.
 */
interface SelectionListener {
    void onSelect(int unused, int index);
}
