/*
 * Something that reports whether it is visible and paints itself onto an OffsetGraphics.
 */
package unnamed;

public interface Drawable {

    boolean isVisible();

    void paint(OffsetGraphics g);
}
