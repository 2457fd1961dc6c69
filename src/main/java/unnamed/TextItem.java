/*
 * Line piece that draws fixed text in its own colour, restores the previous colour, and returns
 * the text's width.
 */
package unnamed;

final class TextItem extends LinePiece {
	private final int color;
	private final String text;
	
	TextItem(int color, String text) {
		this.color = color;
		this.text  = text;
	}

	public final int execute(OffsetGraphics g, TextFont font, int x, int y) {
		int color = g.getColor();
		g.setColor(this.color);
		g.drawString(this.text, x, y);
		g.setColor(color);
		return font.stringWidth(this.text);
	}

	public final String toString() {
		return this.text;
	}
}
