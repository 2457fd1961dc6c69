/*
 * Base theme for widgets: subclasses supply painting and size measurement for each widget kind and
 * for tab panes, and this class supplies shared pieces. The static scroll-bar methods read the
 * "Scroll" and "ScrollThumb" skins from Localizer on every call, and paintBackground sets the font
 * and colour from a widget's skin before a subclass draws it.
 */
package unnamed;

public abstract class WidgetTheme
{
  /**
   * overlayColor and opacity are only read through getters, fillColor is used by paintBackground,
   * and nothing in this class changes any of the three.
   */
  private int overlayColor = 0x7F000000;
  private int fillColor = 0xCCCCCC;
  private int opacity = 150;
  
  public abstract Widget createComponent(TabPane pane, String title, Picture icon, boolean selected, boolean focused, Skin skin, Skin selectedSkin, int index, int tabCount, Dimension tabSize, Dimension maxSize);
  public abstract void paintComponent(TabPane pane, OffsetGraphics graphics, Box bounds, Dimension tabsSize, int tabCount, int selectedIndex, Dimension tabSize, int scrollX, int scrollY);
  public void onAttach(Widget widget) {}
  public abstract void paintButton(OffsetGraphics graphics, Button item);
  public abstract void paintCheckBox(OffsetGraphics graphics, CheckBox checkBox);
  public abstract void paintComboBox(OffsetGraphics graphics, ComboBox badge);
  public abstract void paintLabel(OffsetGraphics graphics, TextLabel label);
  public abstract void paintRadioButton(OffsetGraphics graphics, RadioButton button);
  public abstract void paintTextArea(OffsetGraphics graphics, TextArea sender);
  public abstract void paintTextField(OffsetGraphics graphics, T9TextInput input);
  
  public abstract void paintTextCursor(OffsetGraphics graphics, T9TextInput input);
  
  public abstract Dimension measureButton(Button item);
  
  public abstract Dimension measureCheckBox(CheckBox checkBox);
  
  public abstract Dimension measureLabel(TextLabel label);
  
  public abstract Dimension measureList(SelectList list);
  
  public abstract Dimension measureRadioButton(RadioButton button);
  
  public abstract Dimension measureTextArea(TextArea sender);
  
  public abstract Dimension measureTextField(T9TextInput input);
  
  public abstract Dimension measureComboBox(ComboBox badge);
  
  /**
   * Called when a widget gains focus; a theme may start scrolling text that does not fit.
   */
  public void truncateIfNeeded(Widget widget) {}
  
  /**
   * Draws a vertical bar at the widget's right edge: a track inset by the Scroll skin's padding
   * (index 0 top, 1 left, 2 bottom, 3 right), then a thumb inset by ScrollThumb's padding.
   * thumbOffset and thumbSize are fractions of the track height, so a track of 100 with offset
   * 0.25 and size 0.2 gives a thumb from 25 to 45 below its top.
   */
  public static void paintScrollBar(OffsetGraphics graphics, Widget widget, FixedPoint thumbOffset, FixedPoint thumbSize)
  {
    int x = widget.getBoundsX() + widget.getWidth() - getScrollBarWidth(), y = widget.getBoundsY(), height = widget.getHeight();
    
    Skin s = Localizer.getInstance().getSkin("Scroll");
    Skin s2 = Localizer.getInstance().getSkin("ScrollThumb");
    
    graphics.setColor(s.getColor());
    int width = getScrollBarWidth(),
        padLeft = s.getPadding(1),
        padTop = s.getPadding(0);
      
    x += padLeft; width -= padLeft + s.getPadding(3);
    y += padTop;  height -= padTop + s.getPadding(2);
    
    // With no image, the track is an alpha fill with a rounded rectangle drawn over it, inset one
    // pixel at top and bottom.
    if (s.getImage() != null)
      paintScrollPart(graphics, s, x, y, width, height);
    else
    {
      graphics.fillAlphaRect(x, y, width, height, s.getAlpha());
      graphics.setColor(s.getBackgroundColor());
      graphics.fillRoundRect(x, y + 1, width, height - 2, 10, 10);
    }
    
    padLeft = s2.getPadding(1);
    padTop = s2.getPadding(0);
    int thumbX = x + padLeft;
    int thumbWidth = width - (padLeft + s2.getPadding(3));
    int thumbY = y + padTop;
    int trackHeight = height - (padTop + s2.getPadding(2));
    
    int offset = (int) thumbOffset.multiply(trackHeight).toInt();
    int length = (int) thumbSize.multiply(trackHeight).toInt();
    
    if (s2.getImage() != null)
    {
      paintScrollPart(graphics, s2, thumbX, thumbY + offset, thumbWidth, length);
      return;
    }
    graphics.setColor(s2.getColor());
    graphics.fillRoundRect(thumbX, thumbY + offset, thumbWidth, length, 10, 10);
  }
  
  /**
   * A stretched sprite is scaled into a local copy and not stored in the skin, so it is scaled
   * again on each paint while the sizes differ.
   */
  private static void paintScrollPart(OffsetGraphics graphics, Skin skin, int x, int y, int width, int height)
  {
    Picture sprite = skin.getImage();
    if (sprite == null) return;
    
    if (skin.isStretched())
    {
      if (sprite.getWidth() != width || sprite.getHeight() != height)
        sprite = sprite.scale(width, height);
      graphics.drawSprite(sprite, x, y);
      return;
    }
    
    int spriteWidth = sprite.getWidth(), spriteHeight = sprite.getHeight();
    for (int dx = 0; dx < width; dx += spriteWidth)
      for (int dy = 0; dy < height; dy += spriteHeight)
        graphics.drawSprite(sprite, x + dx, y + dy);
  }
  
  /**
   * Draws nothing itself: it sets the skin's font and a colour, using the focused foreground
   * colour only for a focused, selectable widget whose isFirstLayout is true.
   */
  public final void paintBackground(OffsetGraphics graphics, Widget widget)
  {
    Skin style = widget.getSkin();
    graphics.setTheme(style.getFont());
    
    if (widget.isSelectable())
    {
      if (widget.isFocused() && widget.isFirstLayout())
      {
        graphics.setColor(style.getFocusedForegroundColor());
        return;
      }
      graphics.setColor(style.getColor());
      return;
    }
    graphics.setColor(fillColor);
  }
  
  /**
   * The bar width is the Scroll skin's left and right padding plus its left and right margins, so
   * padding 1 and 1 with margins 3 and 3 gives 8 pixels, and paintScrollBar's track inside is 6
   * wide.
   */
  public static int getScrollBarWidth()
  {
    Skin s = Localizer.getInstance().getSkin("Scroll");
    return s.getPadding(1) + s.getPadding(3) + s.getMargin(1) + s.getMargin(3);
  }
  
  public static int getScrollBarHeight()
  {
    Skin s = Localizer.getInstance().getSkin("Scroll");
    return s.getPadding(0) + s.getPadding(2) + s.getMargin(0) + s.getMargin(2);
  }
  
  public final int getOverlayColor()
  {
    return overlayColor;
  }
  
  public final int getOpacity()
  {
    return opacity;
  }
}
