package unnamed;

public abstract class Effect {
    public abstract int execute(OffsetGraphics g, Settings font, int x, int y);

    /**
     * Note that TextItem takes the color first and the text second.
     */
    public static Effect create(final String text, final int color) {
        return new TextItem(color, text);
    }
}
