/*
 * Base for drawable UI elements, holding bounds, scroll offsets, a skin, a parent link and flags
 * for visibility, focus and layout. paintInternal clips to the bounds and paints the background.
 * It then draws the content shifted by the scroll offset, followed by scrollbars and border, and
 * restores the caller's clip. render first walks up the ancestors to rebuild offset and clip, so
 * one widget can be repainted alone. Minimum size comes lazily from computeMinSize and is cached
 * until setLayoutValid(true) marks it stale. Drags scroll the widget once a gesture passes three
 * moves, and clampToBounds scrolls a box into view, animated by a Tween that onTick advances.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public class Widget implements Drawable {

	protected Widget() {
		// getSkinName is a subclass hook called from this constructor, so an override runs before
		// the subclass's own field initializers.
		skin = Localizer.getInstance().getSkin(getSkinName());
		if (skin != null) {
			skin.attach(this);
			skin.setBackground(new ComponentRenderer(this));
		}
		// The scroll animation time is captured once, at construction.
		scrollDuration = Localizer.getInstance().getScheduler().getScrollDuration();
	}

	public final int getBoundsX() {
		return bounds.getPosX();
	}

	public final int getBoundsY() {
		return bounds.getPosY();
	}

	public final boolean isVisible() {
		return visible;
	}

	final void clearCachedBounds() {
		cachedBounds = null;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public final int getWidth() {
		return bounds.getSize().getWidth();
	}

	public final int getHeight() {
		return bounds.getSize().getHeight();
	}

	public final void setBoundsX(int i) {
		bounds.setPosX(i);
	}

	public final void setBoundsY(int i) {
		bounds.setPosY(i);
	}

	/**
	 * Writes into the Dimension held as the cached minimum size (computing it first if needed),
	 * then sizeSet pins it so resolveMinSize never recomputes it.
	 */
	public final void setSize(Dimension dimension) {
		getMinSize().setWidth(dimension.getWidth());
		getMinSize().setHeight(dimension.getHeight());
		sizeSet = true;
	}

	public final Dimension getMinSize() {
		return resolveMinSize();
	}

	public final int getMinWidth() {
		return getMinSize().getWidth();
	}

	public final int getMinHeight() {
		return getMinSize().getHeight();
	}

	public final void setWidth(int i) {
		bounds.getSize().setWidth(i);
	}

	public final void setHeight(int i) {
		bounds.getSize().setHeight(i);
	}

	/**
	 * Copies the dimension into the current bounds size; the cached minimum size is left
	 * untouched.
	 */
	public final void setMinSize(Dimension dimension) {
		bounds.getSize().setWidth(dimension.getWidth());
		bounds.getSize().setHeight(dimension.getHeight());
	}

	protected String getSkinName() {
		return null;
	}

	public final ItemContainer getParent() {
		return parent;
	}

	final void setParent(ItemContainer container) {
		parent = container;
	}

	public final void addListener(DefaultTheme buttonrenderer) {
		listeners.addListener(buttonrenderer);
	}

	protected void onAttached() {
	}

	protected boolean shouldNotifyHost() {
		return false;
	}

	/**
	 * A detached child is ignored; otherwise listeners are told, the onChildAdded hook runs and,
	 * when shouldNotifyHost is true, the enclosing ScreenForm adds its select button.
	 */
	final void attachChild(Widget widget) {
		if (widget.detached) {
			return;
		}
		listeners.notifyChanged(widget);
		onChildAdded();
		if (shouldNotifyHost()) {
			ScreenForm screen = getWindow();
			if (screen != null) {
				screen.addSelectButton();
			}
		}
	}

	final void detachChild(Widget widget) {
		if (widget.detached) {
			return;
		}
		// Mirrors attachChild in reverse order: the host's select button is removed before
		// listeners and the hook are told.
		if (shouldNotifyHost()) {
			ScreenForm screen = getWindow();
			if (screen != null) {
				screen.removeSelectButton();
			}
		}
		listeners.notifyChanged(widget);
		onChildRemoved();
	}

	void onLayoutChanged() {
	}

	void onChildAdded() {
	}

	void onChildRemoved() {
	}

	public final void paintHierarchy(OffsetGraphics graphics) {
		paintAncestors(graphics, parent);
	}

	/**
	 * Each level subtracts its own scroll offset. Example: a widget at x=10 with scrollX 0, inside
	 * a parent at x=5 with scrollX 3 and no grandparent, gives 10 + (5 - 3) = 12.
	 */
	public final int getAbsoluteX() {
		int i = bounds.getPosX();
		i -= scrollX;
		if (parent != null) {
			i += parent.getAbsoluteX();
		}
		return i;
	}

	public final int getAbsoluteY() {
		int i = bounds.getPosY();
		i -= scrollY;
		if (parent != null) {
			i += parent.getAbsoluteY();
		}
		return i;
	}

	final void paintSelf(OffsetGraphics graphics) {
		paintInternal(graphics, true);
	}

	/**
	 * The caller's clip is saved and restored at the end, so siblings painted afterwards
	 * see the same clip.
	 */
	private void paintInternal(OffsetGraphics graphics, boolean flag) {
		if (!visible) {
			return;
		}
		int clipX;
		int clipY;
		int clipWidth;
		int clipHeight;
		// Nothing is painted when the bounds miss the current clip.
		if (!bounds.intersects(clipX = graphics.getClipLocalX(), clipY = graphics.getClipLocalY(),
				clipWidth = graphics.getClipWidth(), clipHeight = graphics.getClipHeight())) {
			return;
		}
		graphics.clipRect(bounds.getPosX(), bounds.getPosY(), getWidth(), getHeight());
		paintBackground(graphics);
		// Content is shifted by the scroll offset, and the shift is undone before the scrollbars
		// so they stay fixed within the bounds.
		if (isScrollable()) {
			int offsetX = scrollX;
			int offsetY = scrollY;
			graphics.translate(-offsetX, -offsetY);
			paintContent(graphics);
			graphics.translate(offsetX, offsetY);
			if (drawScrollbars) {
				paintDecorations(graphics);
			}
		} else {
			paintContent(graphics);
		}
		if (hasDecorator()) {
			paintDecorator(graphics);
		}
		graphics.setClip(clipX, clipY, clipWidth, clipHeight);
	}

	protected void paintDecorations(OffsetGraphics graphics) {
		if (isHorizontallyScrollable()) {
			paintHorizontalScrollbar(graphics);
		}
		if (isVerticallyScrollable()) {
			paintVerticalScrollbar(graphics);
		}
	}

	protected void paintVerticalScrollbar(OffsetGraphics graphics) {
		// Position and extent are fractions of the content height. Example: scrollY 50, height 100
		// and minimum height 400 give position 0.125 and extent 0.25.
		FixedPoint position = new FixedPoint(scrollY)
				.divide(new FixedPoint(resolveMinSize().getHeight()));
		FixedPoint extent = new FixedPoint(getHeight())
				.divide(new FixedPoint(resolveMinSize().getHeight()));
		WidgetTheme.paintScrollBar(graphics, this, position, extent);
	}

	protected void paintHorizontalScrollbar(OffsetGraphics graphics) {
		FixedPoint position = new FixedPoint(scrollX)
				.divide(new FixedPoint(resolveMinSize().getWidth()));
		FixedPoint extent = new FixedPoint(getWidth())
				.divide(new FixedPoint(resolveMinSize().getWidth()));
		// The bar runs along the bottom edge of the bounds. Example: width 100, scrollX 100 and
		// minimum width 400 put the thumb at x + 25 with width 25.
		int x = bounds.getPosX();
		int y = bounds.getPosY() + getHeight() - WidgetTheme.getScrollBarHeight();
		int width = getWidth();
		Skin scrollSkin = Localizer.getInstance().getSkin("Scroll");
		graphics.setColor(scrollSkin.getColor());
		int height = WidgetTheme.getScrollBarHeight();
		Background background;
		if ((background = scrollSkin.getBackground()) != null) {
			background.paint(graphics, new Box(x, y, width, height));
		} else {
			graphics.fillRect(x, y, width, height, scrollSkin.getBackgroundColor());
		}
		graphics.setColor(scrollSkin.getBackgroundColor());
		graphics.fillRoundRect(x + 1, y, width - 2, height, 10, 10);
		graphics.setColor(scrollSkin.getColor());
		graphics.fillRoundRect(x + (int) position.multiply(width).toInt(), y,
				(int) extent.multiply(width).toInt(), height, 10, 10);
	}

	/**
	 * Repaints this widget alone. While climbing the ancestors it sums their positions, subtracts
	 * scroll only on their scrollable axes, and narrows the clip to each ancestor's on-screen
	 * frame. The walk stops at the first clipped ancestor, whose own position alone becomes the
	 * offset, and it is skipped entirely when this widget is itself clipped.
	 */
	public final void render(OffsetGraphics graphics, boolean flag) {
		int clipX = graphics.getClipLocalX();
		int clipY = graphics.getClipLocalY();
		int clipWidth = graphics.getClipWidth();
		int clipHeight = graphics.getClipHeight();
		int offsetX = 0;
		int offsetY = 0;
		Widget widget = parent;
		if (!clipped) {
			while (widget != null) {
				offsetX += widget.bounds.getPosX();
				offsetY += widget.bounds.getPosY();
				if (widget.isHorizontallyScrollable()) {
					offsetX -= widget.scrollX;
				}
				if (widget.isVerticallyScrollable()) {
					offsetY -= widget.scrollY;
				}
				// Adding scrollX back cancels the ancestor's own scroll that getAbsoluteX
				// subtracted, giving its frame rather than its content origin.
				graphics.clipRect(widget.getAbsoluteX() + widget.scrollX, widget.getAbsoluteY()
						+ widget.scrollY, widget.getWidth(),
						widget.getHeight());
				if (widget.clipped) {
					offsetX = widget.bounds.getPosX();
					offsetY = widget.bounds.getPosY();
					graphics.clipRect(widget.bounds.getPosX(), widget.bounds.getPosY(),
							widget.getWidth(), widget.getHeight());
					break;
				}
				widget = widget.parent;
			}
		}
		graphics.clipRect(offsetX + bounds.getPosX(), offsetY + bounds.getPosY(), getWidth(),
				getHeight());
		// When flag is true, ancestor backgrounds are painted first so they show through this
		// widget.
		if (flag) {
			paintHierarchy(graphics);
		}
		graphics.translate(offsetX, offsetY);
		paintInternal(graphics, true);
		graphics.translate(-offsetX, -offsetY);
		graphics.setClip(clipX, clipY, clipWidth, clipHeight);
	}

	/**
	 * Recursion goes further up only while an ancestor's background color is not -1, so painting
	 * runs from the outermost such ancestor inward to the direct parent.
	 */
	private void paintAncestors(OffsetGraphics graphics, Widget widget) {
		if (widget == null) {
			return;
		}
		if (widget.skin.getBackgroundColor() != -1) {
			paintAncestors(graphics, widget.parent);
		}
		int i = widget.getAbsoluteX() + widget.scrollX;
		int j = widget.getAbsoluteY() + widget.scrollY;
		graphics.translate(i, j);
		Border border;
		// A border whose disable() returns true is drawn in place of the background. The three
		// translations add up to zero, so the graphics origin comes back unchanged.
		if (widget.hasDecorator() && (border = widget.getDecorator()) != null
				&& border.disable()) {
			graphics.translate(-widget.bounds.getPosX(), -widget.bounds.getPosY());
			border.draw(graphics, widget);
			border.drawLines(graphics, widget);
			graphics.translate(widget.bounds.getPosX() - i, widget.bounds.getPosY() - j);
			return;
		}
		Background background;
		if ((background = widget.skin.getBackground()) != null) {
			background.paint(graphics, new Box(0, 0, widget.getWidth(), widget
					.getHeight()));
		}
		graphics.translate(-i, -j);
	}

	/**
	 * A focused widget gets the border's alias rather than the border itself.
	 */
	protected Border getDecorator() {
		Border border = skin.getBorder();
		if (focused) {
			if (border != null) {
				return border.resolveAlias();
			}
			return border;
		}
		return border;
	}

	protected void paintBackground(OffsetGraphics graphics) {
		// With no border returned, or one whose disable() is false, the skin background fills the
		// bounds; otherwise the border draws instead.
		if (hasDecorator()) {
			Border border = getDecorator();
			if (border == null || !border.disable()) {
				Background background;
				if ((background = skin.getBackground()) != null) {
					background.paint(graphics, new Box(bounds.getPosX(), bounds.getPosY(),
							getWidth(), getHeight()));
				}
				return;
			}
			border.draw(graphics, this);
		} else if (skin.getBackground() != null) {
			skin.getBackground().paint(
					graphics,
					new Box(bounds.getPosX(), bounds.getPosY(), getWidth(), getHeight()));
		}
	}

	public void paintContent(OffsetGraphics graphics) {
	}

	/**
	 * Paints only the content, with no clip, background, scroll shift or border.
	 */
	public final void paint(OffsetGraphics graphics) {
		paintContent(graphics);
	}

	/**
	 * Whether key navigation and taps may focus this widget.
	 */
	public boolean isInteractive() {
		return focusable && isClickable();
	}

	public final void setFocusable(boolean bool) {
		focusable = bool;
	}

	/**
	 * Called about every 40 ms while the widget is attached. Moves an animated scroll on; true
	 * asks for a repaint.
	 */
	public boolean onTick() {
		if (scrollTween == null) {
			return false;
		}
		// The value is applied before the finished check, so the last tick lands exactly on the
		// target.
		setScrollY(scrollTween.getValue());
		if (scrollTween.isFinished()) {
			scrollTween = null;
		}
		return true;
	}

	protected final boolean isScrollable() {
		return isHorizontallyScrollable() || isVerticallyScrollable();
	}

	public boolean isHorizontallyScrollable() {
		return false;
	}

	public boolean isVerticallyScrollable() {
		return false;
	}

	public final int getScrollX() {
		return scrollX;
	}

	public final int getScrollY() {
		return scrollY;
	}

	private void setScrollX(int i) {
		// A change on a non-scrollable axis is ignored, and every accepted change invalidates.
		if (isHorizontallyScrollable()) {
			scrollX = i;
			invalidate();
		}
	}

	private void setScrollY(int i) {
		if (isVerticallyScrollable()) {
			scrollY = i;
			invalidate();
		}
	}

	public final int getHorizontalScrollbarHeight() {
		if (isHorizontallyScrollable()) {
			return WidgetTheme.getScrollBarHeight();
		}
		return 0;
	}

	public final int getVerticalScrollbarWidth() {
		if (isVerticallyScrollable()) {
			return WidgetTheme.getScrollBarWidth();
		}
		return 0;
	}

	public final boolean containsPoint(int i, int j) {
		// Adding scrollX back undoes the widget's own offset that getAbsoluteX subtracted; the
		// right and bottom edges are excluded.
		int left = getAbsoluteX() + scrollX;
		int top = getAbsoluteY() + scrollY;
		if (i >= left && i < left + getWidth() && j >= top
				&& j < top + getHeight()) {
			return true;
		}
		return false;
	}

	protected Dimension computeMinSize() {
		return new Dimension(0, 0);
	}

	/**
	 * Once sizeSet is true the cached value is fixed. Otherwise a true layoutStale, or a missing
	 * cache, triggers a recompute and resets the flag.
	 */
	private Dimension resolveMinSize() {
		if (!sizeSet && (layoutStale || cachedMinSize == null)) {
			layoutStale = false;
			cachedMinSize = computeMinSize();
		}
		return cachedMinSize;
	}

	protected final Box getBounds() {
		return bounds;
	}

	public final boolean isClickable() {
		// Only an active, selectable and visible widget counts as clickable.
		return active && selectable && visible;
	}

	public final void setActive(boolean bool) {
		active = bool;
		ScreenForm screen = getWindow();
		if (screen != null) {
			screen.clearItemCaches();
		}
	}

	protected void setLayoutValid(boolean bool) {
		// true marks the minimum size stale and passes upward only when the flag actually changes,
		// so the climb stops at an ancestor that is already stale; false never propagates.
		if (bool != layoutStale) {
			layoutStale = bool;
			if (bool && parent != null) {
				parent.setLayoutValid(bool);
			}
		}
	}

	public final boolean isFirstLayout() {
		return firstLayout;
	}

	public final void markLayoutDone() {
		firstLayout = false;
	}

	public boolean isHovered() {
		return hovered;
	}

	public void setHovered(boolean bool) {
		hovered = bool;
	}

	public final boolean isFocused() {
		return focused;
	}

	public final void setFocused(boolean bool) {
		focused = bool;
	}

	public ScreenForm getWindow() {
		// Asks up the parent chain, so a widget with no parent gets null.
		ScreenForm form = null;
		if (parent != null) {
			form = parent.getWindow();
		}
		return form;
	}

	void invalidateUpward(Widget widget) {
		// Stops for a detached widget or an area of zero or less; the base version only forwards
		// the request to the parent.
		if (detached || widget.getWidth() <= 0 || widget.getHeight() <= 0) {
			return;
		}
		if (parent != null) {
			parent.invalidateUpward(widget);
		}
	}

	public void invalidate() {
		cachedBounds = null;
		invalidateUpward(this);
	}

	public void onKeyDown(int i) {
	}

	public void onKeyUp(int i) {
	}

	/**
	 * Only the game actions DOWN, UP, LEFT and RIGHT are turned into a down and up pair.
	 */
	public void handleKey(int i) {
		int action;
		// Any other game action, such as FIRE, is ignored here.
		if ((action = DisplayManager.getInstance().getGameAction(i)) == Canvas.DOWN || action == Canvas.UP
				|| action == Canvas.LEFT || action == Canvas.RIGHT) {
			onKeyDown(i);
			onKeyUp(i);
		}
	}

	public int getScrollDuration() {
		return scrollDuration;
	}

	public boolean isDraggable() {
		return false;
	}

	public void handleDrag(int x, int y) {
		// The first three moves of each gesture never scroll. A widget that cannot drag-scroll
		// passes the drag to its parent, unless that parent is a ScreenForm.
		moveCount++;
		if (isScrollable() && isDraggable() && moveCount > 3) {
			int position = (isVerticallyScrollable() ? y : x);
			if (!dragStarted) {
				dragStarted = true;
				previousPos = position;
				currentPos = position;
			}
			// ring buffer of recent drag samples
			if (System.currentTimeMillis() != touchTimes[(touchIndex
					+ touchTimes.length + 1)
					% touchTimes.length]) {
				touchTimes[touchIndex] = System.currentTimeMillis();
				touchPositions[touchIndex] = position;
				touchIndex = (touchIndex + 1) % touchTimes.length;
			}
			previousPos = currentPos;
			currentPos = position;
			if (isVerticallyScrollable()) {
				// Scroll moves against the finger: going from 120 to 100 raises scrollY by 20. A
				// result outside 0 to minimum height minus height drops the whole move rather than
				// clamping it.
				int newScrollY = scrollY + previousPos - position;
				if (newScrollY < 0 || newScrollY >= resolveMinSize().getHeight() - getHeight()) {
					return;
				}
				setScrollY(newScrollY);
			} else {
				int newScrollX = scrollX + previousPos - position;
				if (newScrollX < 0 || newScrollX >= resolveMinSize().getWidth() - getWidth()) {
					return;
				}
				setScrollX(newScrollX);
			}
		} else {
			ItemContainer itemcontainer = parent;
			if (!(itemcontainer instanceof ScreenForm)) {
				itemcontainer.handleDrag(x, y);
			}
		}
	}

	public void onPointerUp(int x, int y) {
	}

	/** A press starts a new gesture: the drag count and start position are taken afresh. */
	public void onPointerDown(int x, int y) {
		// moveCount and dragStarted are reset here, so every press starts a fresh gesture.
		moveCount = 0;
		dragStarted = false;
	}

	public final Skin getSkin() {
		return skin;
	}

	public void setSkin(Skin skin) {
		// The old skin is detached before the new one is attached. A default ComponentRenderer
		// background is supplied when the new skin has none, and the layout is marked stale.
		if (this.skin != null) {
			this.skin.detach(this);
		}
		this.skin = skin;
		this.skin.attach(this);
		if (this.skin.getBackground() == null) {
			this.skin.setBackground(new ComponentRenderer(this));
		}
		setLayoutValid(true);
	}

	public String toString() {
		// Keeps only the simple class name, for example "Widget[x=0 y=0 width=0 height=0]".
		String string = getClass().getName();
		string = string.substring(string.lastIndexOf('.') + 1);
		return string + "[" + describeBounds() + "]";
	}

	protected String describeBounds() {
		return "x=" + bounds.getPosX() + " y=" + bounds.getPosY() + " width="
				+ getWidth() + " height=" + getHeight();
	}

	final boolean isDragStarted() {
		return dragStarted;
	}

	public boolean isOverlay() {
		return false;
	}

	final void markClipped() {
		clipped = true;
	}

	protected final void clampToBounds(Box box, Widget widget) {
		// Scrolls so the box lies inside the padded viewport. The box is in the coordinates of the
		// widget's parent, and the loop adds each ancestor's position until it reaches this
		// widget. If the chain ends at null, or widget is null, the raw box position is used.
		// Horizontal scroll is applied at once, while the vertical target is only worked out
		// first.
		if (isScrollable()) {
			int targetY = scrollY;
			int viewWidth = getWidth() - skin.getPadding(1) - skin.getPadding(3);
			int viewHeight = getHeight() - skin.getPadding(0) - skin.getPadding(2);
			Box viewport = new Box(scrollX, scrollY, viewWidth, viewHeight);
			int itemX = box.getPosX();
			int itemY = box.getPosY();
			Widget ancestor = null;
			if (widget != null) {
				ancestor = widget.parent;
			}
			if (ancestor != this) {
				for (; ancestor != this; ancestor = ancestor.parent) {
					if (ancestor == null) {
						itemX = box.getPosX();
						itemY = box.getPosY();
						break;
					}
					itemX += ancestor.bounds.getPosX();
					itemY += ancestor.bounds.getPosY();
				}
				if (viewport.containsRect(itemX, itemY, box.getSize().getWidth(), box.getSize().getHeight())) {
					return;
				}
			} else if (viewport.containsBox(box)) {
				return;
			}
			if (scrollX > itemX) {
				setScrollX(itemX);
			}
			if (scrollY > itemY) {
				targetY = itemY;
			}
			int itemRight = itemX + box.getSize().getWidth();
			int itemBottom = itemY + box.getSize().getHeight();
			if (scrollX + viewWidth < itemRight) {
				setScrollX(scrollX + (itemRight - (scrollX + viewWidth)));
			} else if (scrollX > itemX) {
				setScrollX(itemX);
			}
			// Example: viewHeight 100, scrollY 0 and an item at y=150 of height 30 give a bottom
			// of 180, so targetY becomes 80.
			if (scrollY + viewHeight < itemBottom) {
				targetY = scrollY + (itemBottom - (scrollY + viewHeight));
			} else if (scrollY > itemY) {
				targetY = itemY;
			}
			// A draggable widget animates from the current to the target scroll over
			// scrollDuration; onTick then steps it along.
			if (isDraggable()) {
				lastScrollY = scrollY;
				lastTargetY = targetY;
				(scrollTween = Tween.createLinear(lastScrollY, lastTargetY, getScrollDuration()))
						.start();
			} else {
				setScrollY(targetY);
			}
			invalidate();
		}
	}

	private boolean hasDecorator() {
		// Tests the raw skin border, not the focused alias that getDecorator may return.
		return skin.getBorder() != null;
	}

	protected void paintDecorator(OffsetGraphics graphics) {
		Border border = getDecorator();
		if (border != null) {
			// The focused color is used only while the widget is focused and markLayoutDone has
			// not yet been called.
			if (firstLayout && focused) {
				graphics.setColor(skin.getFocusedForegroundColor());
			} else {
				graphics.setColor(skin.getColor());
			}
			border.drawLines(graphics, this);
		}
	}

	public void setDetached(boolean bool) {
		detached = bool;
	}

	final boolean isDetached() {
		return detached;
	}

	public final void hideScrollbars() {
		drawScrollbars = false;
	}

	void onAttachedHook() {
		// The widget is queued with the scheduler at most once until removeFromLayoutQueue clears
		// the flag.
		if (!inLayoutQueue) {
			inLayoutQueue = true;
			Localizer.getInstance().getScheduler().schedule(this);
		}
	}

	void removeFromLayoutQueue() {
		if (inLayoutQueue) {
			inLayoutQueue = false;
			cachedBounds = null;
		}
	}

	protected final boolean isInLayoutQueue() {
		return inLayoutQueue;
	}

	public final void applyStyleProperty(String string) {
		// && binds tighter than ||, so "font" counts only while layoutStale is false, and "margin"
		// and "padding" always count.
		if (!layoutStale && string.equals("font") || string.equals("margin")
				|| string.equals("padding")) {
			// Marks the layout stale and asks the parent to lay out again.
			setLayoutValid(true);
			if (parent != null) {
				parent.requestLayout();
			}
		}
	}

	public final boolean isSelectable() {
		return selectable;
	}

	protected void onTextEntered(String string) {
	}

	private boolean selectable = true;

	private boolean focusable = true;

	private boolean visible = true;

	private boolean detached;

	private boolean clipped;

	private Box bounds = new Box(0, 0, new Dimension(0, 0));

	private int scrollX;

	private int scrollY;

	private Dimension cachedMinSize;

	private Skin skin;

	private ItemContainer parent;

	private boolean focused = false;

	private boolean firstLayout = true;

	private FocusListeners listeners = new FocusListeners();

	private boolean hovered = false;

	/**
	 * Starts true so the first resolveMinSize call computes the size.
	 */
	private boolean layoutStale = true;

	private boolean active = true;

	private boolean drawScrollbars = true;

	private int scrollDuration;

	private boolean dragStarted;

	/**
	 * Start and target of the last vertical scroll animation; -1 until clampToBounds first
	 * animates.
	 */
	private int lastScrollY = -1;

	private int lastTargetY = -1;

	private Tween scrollTween;

	private int currentPos;

	private int previousPos;

	/**
	 * Two-slot ring of drag timestamps, filled alongside touchPositions; touchIndex is the next
	 * slot to write.
	 */
	private long[] touchTimes = new long[2];

	private int[] touchPositions = new int[2];

	private int touchIndex = 0;

	/**
	 * Counts the moves since the last onPointerDown; scrolling waits until it passes 3.
	 */
	private int moveCount = 0;

	private boolean inLayoutQueue;

	private Box cachedBounds = null;

	private boolean sizeSet = false;

}
