package unnamed;

/**
 * An ARGB pixel buffer of a given size, drawn by OffsetGraphics.drawIntImage.
 */
public final class IntImage
{
    private int[] pixels;

    private int width;

    private int height;

    /**
     * Keeps the given array itself, so later writes to it change the image. Sizes are not checked
     * against its length.
     */
    public IntImage(int[] pixels, int width, int height)
    {
        this.pixels = pixels;
        this.width = width;
        this.height = height;
    }

    public final int[] getPixels()
    {
        return pixels;
    }

    public final int getWidth()
    {
        return width;
    }

    public final int getHeight()
    {
        return height;
    }
}
