package unnamed;

import cn.mitabex.bot.Util;

final class EmoticonPiece extends LinePiece {

    private final int tileId;

    EmoticonPiece(int id) {
        tileId = id;
    }

    /**
     * Always returns 16, whatever the tile.
     */
    public final int execute(OffsetGraphics g, TextFont font, int x, int y) {
        Util.drawIcon(g, x, y, tileId);
        return 16;
    }

    public final String toString() {
        return new StringBuffer("{").append(EmoticonTable.code(tileId)).append("}").toString();
    }
}
