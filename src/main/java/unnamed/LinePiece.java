package unnamed;

/**
 * One drawable piece of a line; create makes a coloured text piece.
 */
public abstract class LinePiece {
    public abstract int execute(OffsetGraphics g, TextFont font, int x, int y);

    /**
     * Note that TextItem takes the color first and the text second.
     */
    public static LinePiece create(final String text, final int color) {
        return new TextItem(color, text);
    }
}
