package unnamed;

/**
 * Paints a background into the given box.
 */
public interface Background
{
    void paint(OffsetGraphics graphics, Box bounds);
}
