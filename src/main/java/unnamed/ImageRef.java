package unnamed;

/**
 * A {code} tag of a chat line that EmoticonTable knows: the emoticon's index in /data/ico.dat.
 */
final class ImageRef {
    final int index;
    /**
     * index is fixed at creation; only flagged can change later.
     */
    boolean flagged;

    ImageRef(final int index) {
        this.index = index;
    }
}
