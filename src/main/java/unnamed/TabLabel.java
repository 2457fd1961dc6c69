package unnamed;

/**
 * Label that paints bands and strips around itself by listView position. Positions 0 and 2 use one
 * layout; all other values use the other.
 */
final class TabLabel extends TextLabel {
	private final boolean bordered;
	private final boolean highlighted;
	private final int startOffset;
	private final int gapHeight;
	private final Skin topSkin;
	private final Skin bottomSkin;
	private final Dimension topBound;
	private final Dimension bottomBound;
	private final TabPane listView;

	TabLabel(String title, TabPane listView, boolean bordered,
			boolean highlighted, Skin topSkin, Skin bottomSkin,
			int startOffset, Dimension topBound, Dimension bottomBound,
			int gapHeight) {
		super(title);
		this.listView = listView;
		this.bordered = bordered;
		this.highlighted = highlighted;
		this.topSkin = topSkin;
		this.bottomSkin = bottomSkin;
		this.startOffset = startOffset;
		this.topBound = topBound;
		this.bottomBound = bottomBound;
		this.gapHeight = gapHeight;
	}

	public final void paintContent(OffsetGraphics g) {
		// The pane's gap is the frame line width, which is 1 for TabPane, so the band there is 2
		// or 3 px.
		int itemHeight = this.listView.getGap();
		// The band is two item heights, or three when both bordered and highlighted. Example:
		// itemHeight 12 gives 24 or 36.
		int fullRegion = itemHeight << 1;
		// TabPane always returns 0, so with it only the top-placement branch runs.
		int pos = this.listView.getTabPlacement();

		if (this.bordered && this.highlighted) {
			fullRegion = itemHeight * 3;
			// Both setters change this label's own skin, and the change persists after painting.
			// Neither setter notifies the skin's widgets.
			getSkin().setFocusedForegroundColor(this.topSkin.getFocusedForegroundColor());
		} else {
			getSkin().setColor(this.topSkin.getColor());
		}
		// Text is painted first, so the overlay and strips below draw over it.
		super.paintContent(g);
		// Unbordered regions get a dark overlay with alpha 47 across the whole label.
		if (!this.bordered) {
			g.setColor(0);
			g.fillAlphaRect(getBoundsX(), getBoundsY(), getWidth(), getHeight(), (byte) 47);
		}
		// Restores the skin colour after the overlay's black.
		g.setColor(getSkin().getColor());
		if (pos != 0 && pos != 2) {
			if (this.bordered) {
				g.fillRect(getBoundsX(), getBoundsY() + itemHeight, getWidth(), fullRegion);
			}
			g.setColor(bottomSkin.getColor());
			g.fillRect(getBoundsX(), getBoundsY(), getWidth(), itemHeight);
			// nextY is the bottom edge minus gapHeight. When it equals topBound's Y, the bottom
			// row of height itemHeight is filled.
			int nextY = getBoundsY() - gapHeight + getHeight();
			if (nextY == topBound.getHeight()) {
				// nextY + gapHeight - itemHeight is the bottom edge less one item height. Top 10,
				// height 20 and itemHeight 1 fill row 29.
				g.fillRect(getBoundsX(), nextY + gapHeight - itemHeight, getWidth(), itemHeight);
			}
			if (bottomBound.getHeight() < topBound.getHeight() && getBoundsY() + getHeight() == bottomBound.getHeight()) {
				g.fillRect(getBoundsX(), getBoundsY() + getHeight() - itemHeight, getWidth(), itemHeight);
			}
			// Position 1 adds a left strip and stops. Other positions fall through to the right
			// strip.
			if (pos == 1) {
				g.fillRect(getBoundsX(), getBoundsY(), itemHeight, getHeight());
				return;
			}
		} else {
			if (pos == 0) {
				if (this.bordered) {
					g.fillRect(getBoundsX(), getBoundsY() + itemHeight, getWidth(), fullRegion);
				}
				g.setColor(bottomSkin.getColor());
				g.fillRect(getBoundsX(), getBoundsY(), getWidth(), itemHeight);

				g.fillRect(getBoundsX(), getBoundsY(), itemHeight, getHeight());
			} else {
				// Position 2 anchors the band and bar to the bottom edge instead of the top.
				if (bordered) {
					g.fillRect(getBoundsX(), getBoundsY() + getHeight() - fullRegion, getWidth(), fullRegion);
				}
				g.setColor(bottomSkin.getColor());
				g.fillRect(getBoundsX(), getBoundsY() + getHeight() - itemHeight, getWidth(), itemHeight);

				g.fillRect(getBoundsX(), getBoundsY(), itemHeight, getHeight());
			}
			// Example: x 5, width 40 and startOffset 3 give 42. The strip then starts at 45 minus
			// itemHeight, flush with the right edge.
			int nextBound = getBoundsX() - startOffset + getWidth();
			if (nextBound == topBound.getWidth()) {
				g.fillRect(nextBound + startOffset - itemHeight, getBoundsY(), itemHeight, getHeight());
			}
			// The right strip is drawn only when bottomBound lies left of topBound and this region
			// ends exactly at bottomBound's X.
			if (bottomBound.getWidth() >= topBound.getWidth() || getBoundsX() + getWidth() != bottomBound.getWidth())
				return;
		}

		// Reached by positions other than 0, 1 and 2, and by 0 and 2 when the check above passes.
		g.fillRect(getBoundsX() + getWidth() - itemHeight, getBoundsY(), itemHeight, getHeight());
	}
}
