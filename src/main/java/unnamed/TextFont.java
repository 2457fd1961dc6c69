package unnamed;

/**
 * A font: measures text and draws characters through OffsetGraphics. FontWrapper is the
 * implementation over a MIDP Font.
 */
public abstract class TextFont
{
    public static TextFont getDefault()
    {
        // Every call returns the same shared default font.
        return FontWrapper.defaultFont;
    }

    public static TextFont getFont(int face, int style, int size)
    {
        // Each call builds a new font wrapper. Nothing is cached.
        return new FontWrapper(face, style, size);
    }

    public abstract int charWidth(char c);

    public abstract int charsWidth(char[] ch, int offset, int length);

    /**
     * TextArea.addWrapped passes a character count as len, not an end index.
     */
    public abstract int substringWidth(String s, int len);

    public abstract int stringWidth(String s);

    public abstract int getHeight();

    abstract void drawChar(OffsetGraphics g, char ch, int x, int y);

    abstract void drawChars(OffsetGraphics g, char[] data, int offset, int length, int x, int y);
}
