package unnamed;

import javax.microedition.lcdui.Image;

/**
 * An image (not a MIDP Form): decoded from bytes or created blank and mutable, drawn through
 * OffsetGraphics.
 */
public final class Picture
{
    private Image image;

    private Picture(Image image)
    {
        this.image = image;
    }

    /**
     * A blank image from createImage(width, height) is mutable, so createGraphics can draw on it.
     */
    public static Picture create(int width, int height)
    {
        return new Picture(Image.createImage(width, height));
    }

    public static Picture fromBytes(byte[] data, int offset, int length)
    {
        return new Picture(Image.createImage(data, offset, length));
    }

    public final int getWidth()
    {
        return image.getWidth();
    }

    public final int getHeight()
    {
        return image.getHeight();
    }

    /**
     * Nearest-neighbour copy at the given size.
     */
    public final Picture scale(int width, int height)
    {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] source = getPixels();
        int[] target = new int[width * height];
        for(int y = 0; y < height; y++)
        {
            // Start of the source row. E.g. h 100 scaled to height 50 makes y 10 read source row
            // 20.
            int row = y * h / height * w;
            for(int x = 0; x < width; x++)
            {
                // Column x*w/width, e.g. w 80 to width 40 makes x 5 read column 10. Integer
                // division keeps indices below w and h.
                target[y * width + x] = source[row + x * w / width];
            }
        }
        // Alpha is processed so transparent pixels stay transparent. An RGB image is immutable, so
        // createGraphics cannot draw on the result.
        return new Picture(Image.createRGBImage(target, width, height, true));
    }

    /**
     * Only a mutable image (from create) can be drawn on.
     */
    public final OffsetGraphics createGraphics()
    {
        OffsetGraphics g = new OffsetGraphics();
        g.setGraphics(image.getGraphics());
        return g;
    }

    public final int[] getPixels()
    {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        // The scan length equals the width, so rows are packed with no gaps.
        image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return pixels;
    }

    public final void paint(OffsetGraphics g, int x, int y)
    {
        g.drawImage(image, x, y, 0);
    }
}
