package unnamed;

import java.util.Vector;

/**
 * One wrapped line of a chat panel: its text and emoticon pieces from left to right.
 */
final class DrawableList {
    private final Vector pieces = new Vector();

    void add(final LinePiece piece) {
        pieces.addElement(piece);
    }

    boolean isEmpty() {
        return pieces.isEmpty();
    }

    int size() {
        return pieces.size();
    }

    LinePiece pieceAt(final int i) {
        return (LinePiece) pieces.elementAt(i);
    }

    /**
     * Draws the pieces side by side from x; each piece says how wide it was.
     */
    void paint(final OffsetGraphics g, final TextFont font, int x, final int y) {
        for (int i = 0; i < pieces.size(); i++) {
            x += pieceAt(i).execute(g, font, x, y);
        }
    }

    public String toString() {
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < pieces.size(); i++) {
            sb.append(pieces.elementAt(i));
        }
        return sb.toString();
    }
}
