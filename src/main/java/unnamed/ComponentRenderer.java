/*
 * Paints in one of two modes, fixed by the constructor used: with no child it fills or draws the
 * component's Skin, and with a child it hands painting to that child. In the delegating mode,
 * markDirty switches later paints from the given bounds to a box the size of the content form at
 * vertical origin zero; nothing here clears the flag, so it stays set.
 */
package unnamed;

/**
 * Either paints a widget's skin background or delegates to a child Background. When delegating, any
 * overlay is rendered first.
 */
public final class ComponentRenderer implements Background
{
  /**
   * Gives the size used after markDirty; only the three-argument constructor sets it, so markDirty
   * needs that constructor.
   */
  private ScreenForm content;
  private ScreenForm overlay;
  private boolean dirty;
  private Background child;
  private Widget component;
  
  public ComponentRenderer(Widget component)
  {
    this.component = component;
  }
  
  public ComponentRenderer(Widget component, ScreenForm content, Background child)
  {
    this.component = component;
    this.child = child;
    this.content = content;
  }
  
  public final void markDirty()
  {
    dirty = true;
  }
  
  public final void setOverlay(ScreenForm o)
  {
    overlay = o;
  }
  
  public final void paint(OffsetGraphics graphics, Box bounds)
  {
    if (child != null)
    {
      if (overlay != null)
        overlay.paintSelf(graphics);
      Dimension s = bounds.getSize();
      int width = s.getWidth(), height = s.getHeight();
      int uiX = bounds.getPosX(), uiY = bounds.getPosY();
      
      // Translating by the negated vertical origin makes it zero for the child, and the second
      // translate restores it; without the restore, everything painted afterwards would be
      // shifted.
      if (dirty)
      {
        width = content.getWidth();
        height = content.getHeight();
        
        final int translation = graphics.getOriginY();
        graphics.translate(0, -translation);
        child.paint(graphics, new Box(0, 0, width, height));
        graphics.translate(0, translation);
        return;
      }
      
      child.paint(graphics, new Box(uiX, uiY, width, height));
    }
    else
    {
      Skin style = component.getSkin();
      int uiX = bounds.getPosX(), uiY = bounds.getPosY();
      int width = bounds.getSize().getWidth(), height = bounds.getSize().getHeight();
      
      // An empty or negative area draws nothing and never reaches the scaling or tiling below.
      if (width <= 0 || height <= 0) return;
      
      Picture sprite = style.getImage();
      
      if (sprite == null)
      {
        if (component.isFocused() && component.isFirstLayout())
        {
          graphics.setColor(style.getFocusedBackgroundColor());
          graphics.fillAlphaRect(uiX, uiY, width, height, style.getAlpha());
        }
        else
        {
          graphics.setColor(style.getBackgroundColor());
          graphics.fillAlphaRect(uiX, uiY, width, height, style.getAlpha());
        }
        return;
      }
      if (component.getSkin().isStretched())
      {
        // The scaled image is stored back into the skin, so later paints at the same size reuse it
        // instead of scaling again.
        if (sprite.getWidth() != width || sprite.getHeight() != height)
          style.setImage(sprite.scale(width, height), true);
        
        graphics.drawSprite(style.getImage(), uiX, uiY);
        return;
      }
      
      int spriteWidth = sprite.getWidth();
      int spriteHeight = sprite.getHeight();
      
      // Tiles repeat from the top-left and the last column and row may overrun: width 50 with a
      // 20-pixel sprite draws at 0, 20 and 40, the last spilling 10 pixels past the bounds.
      for (int offsetX = 0; offsetX < width; offsetX += spriteWidth)
      {
        for (int offsetY = 0; offsetY < height; offsetY += spriteHeight)
        {
          graphics.drawSprite(style.getImage(), uiX + offsetX, uiY + offsetY);
        }
      }
    }
  }
}
