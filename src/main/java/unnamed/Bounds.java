package unnamed;

/**
 * Paints a background into the given box.
 */
public interface Bounds
{
    void paint(OffsetGraphics graphics, Box bounds);
}
