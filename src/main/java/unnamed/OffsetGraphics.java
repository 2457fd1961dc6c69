/*
 * Wraps an MIDP Graphics and adds a movable origin: the methods that pass coordinates to the
 * Graphics add originX and originY, and the clip getters subtract them, so widgets draw in local
 * coordinates while callers nest translate calls. It also adds colour helpers, gradient fills,
 * text drawn through a replaceable TextFont, and alpha-blended rectangles and pixel blocks built
 * on drawRGB. Every drawing method uses the wrapped Graphics, so setGraphics must be called first.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class OffsetGraphics
{
  private Graphics graphics;
  /**
   * Starts at zero, and only translate changes it.
   */
  private int originX, originY;
  private TextFont theme = TextFont.getDefault();
  /**
   * Reusable row of ARGB pixels for fillAlphaRect, grown only when a wider rectangle is requested.
   */
  private int[] pixelBuffer;
  /**
   * Static, so after one direct drawRGB call with negative coordinates throws, every instance
   * skips straight to the row-by-row fallback.
   */
  private static boolean pixelsEnabled = true;
  
  OffsetGraphics()
  {
    
  }
  final void setGraphics(Graphics g)
  {
    graphics = g;
  }
  
  /**
   * Offsets add up, so a caller that translates must translate back by the negated amounts to
   * restore the origin.
   */
  public final void translate(int x, int y)
  {
    originX += x; originY += y;
  }
  
  public final int getOriginX()
  {
    return originX;
  }
  public final int getOriginY()
  {
    return originY;
  }
  
  public final int getColor()
  {
    return graphics.getColor();
  }
  
  public final void setColor(int color)
  {
    graphics.setColor(color);
  }
  
  public final void setTheme(TextFont t)
  {
    theme = t;
  }
  
  final void setFont(Font font)
  {
    graphics.setFont(font);
  }
  
  /**
   * Gives the clip position in local coordinates; width and height need no conversion.
   */
  public final int getClipLocalX()
  {
    return graphics.getClipX() - originX;
  }
  public final int getClipLocalY()
  {
    return graphics.getClipY() - originY;
  }
  
  public final int getClipWidth()
  {
    return graphics.getClipWidth();
  }
  
  public final int getClipHeight()
  {
    return graphics.getClipHeight();
  }
  
  public final void clipRect(int x, int y, int w, int h)
  {
    graphics.clipRect(originX+x, originY+y, w, h);
  }
  
  public final void setClip(int x, int y, int w, int h)
  {
    graphics.setClip(originX+x, originY+y, w, h);
  }
  
  public final void drawLine(int x1, int y1, int x2, int y2)
  {
    graphics.drawLine(originX + x1, originY + y1, originX + x2, originY + y2);
  }
  
  public final void fillRect(int x, int y, int width, int height)
  {
    graphics.fillRect(originX + x, originY + y, width, height);
  }
  
  public final void fillRect(int x, int y, int width, int height, int color)
  {
    graphics.setColor(color);
    graphics.fillRect(originX + x, originY + y, width, height);
  }
  
  public final void drawRect(int x, int y, int width, int height)
  {
    graphics.drawRect(originX + x, originY + y, width, height);
  }
  
  public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
  {
    graphics.drawRoundRect(originX + x, originY + y, width, height, arcWidth, arcHeight);
  }
  
  /**
   * Adds amount to each channel, capped at 255, and drops any alpha bits; for example, 0x10F0A0
   * lightened by 32 becomes 0x30FFC0.
   */
  public final void lightenColor(int amount)
  {
    int color = graphics.getColor();
    
    int red = (color >> 16) & 255, green = (color >> 8) & 255, blue = color & 255;
    int newRed = Math.min(255, red + amount);
    int newGreen = Math.min(255, green + amount);
    int newBlue = Math.min(255, blue + amount);
    
    color = newRed << 16 & 0xff0000 | newGreen << 8 & 0x00ff00 | newBlue & 0x0000ff;
    setColor(color);
  }
  
  public final void darkenColor(int amount)
  {
    int color = graphics.getColor();
    
    int red = (color >> 16) & 255, green = (color >> 8) & 255, blue = color & 255;
    int newRed = Math.max(0, red - amount);
    int newGreen = Math.max(0, green - amount);
    int newBlue = Math.max(0, blue - amount);
    
    color = newRed << 16 & 0xff0000 | newGreen << 8 & 0x00ff00 | newBlue & 0x0000ff;
    setColor(color);
  }
  
  public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
  {
    graphics.fillRoundRect(originX + x, originY + y, width, height, arcWidth, arcHeight);
  }
  
  public final void drawCircle(int x, int y, int w, int h)
  {
    graphics.drawArc(originX + x, originY + y, w, h, 0, 360);
  }
  
  /**
   * The current TextFont draws the characters and is passed this object, so text is positioned in
   * local coordinates too.
   */
  public final void drawString(String s, int x, int y)
  {
    char[] chars = s.toCharArray();
    int l = s.length();
    theme.drawChars(this, chars, 0, l, x, y);
  }
  
  final void drawChar(char c, int x, int y)
  {
    // Anchor 20 is TOP | LEFT in MIDP Graphics, so x and y are the top-left corner; drawChars and
    // drawImage use the same anchor.
    graphics.drawChar(c, originX + x, originY + y, 20);
  }
  
  final void drawChars(Font f, char[] c, int o, int l, int x, int y)
  {
    graphics.setFont(f);
    graphics.drawChars(c, o, l, originX + x, originY + y, 20);
  }
  
  public final void drawSprite(Picture form, int x, int y)
  {
    form.paint(this, x, y);
  }
  
  final void drawImage(Image i, int x, int y, int transform)
  {
    // A non-zero transform draws the whole image through drawRegion with that transform; zero uses
    // drawImage directly.
    if (transform != 0)
    {
      graphics.drawRegion(i, 0, 0, i.getWidth(), i.getHeight(), transform, originX + x, originY + y, 20);
      return;
    }
    graphics.drawImage(i, originX + x, originY + y, 20);
  }
  
  public final void drawIntImage(IntImage image, int x, int y)
  {
    drawPixels(image.getPixels(), image.getWidth(), x, y, image.getWidth(), image.getHeight());
  }
  
  public final void fillTriangle(int ex, int ey, int fx, int fy, int gx, int gy)
  {
    graphics.fillTriangle(originX + ex, originY + ey, originX + fx, originY + fy, originX + gx, originY + gy);
  }
  
  /**
   * Draws a block of ARGB pixels with alpha. Non-negative absolute coordinates are drawn directly;
   * otherwise a direct call is tried until one fails, and after that only the left-edge fallback
   * below runs.
   */
  final void drawPixels(int[] pixels, int stride, int localX, int y, int width, int height)
  {
    int x = originX + localX;
    y = originY + y;
    if (x >= 0 && y >= 0)
    {
      graphics.drawRGB(pixels, 0, stride, x, y, width, height, true);
      return;
    }
    
    // A RuntimeException means negative coordinates are rejected; the flag is cleared so that the
    // failing call is not repeated.
    if (pixelsEnabled)
      try
      {
        graphics.drawRGB(pixels, 0, stride, x, y, width, height, true);
        return;
      }
      catch (RuntimeException ignored)
      {
        pixelsEnabled = false;
      }
    
    // Negative coordinates were rejected: draw the visible part row by row from x = 0
    if (x < 0 && (x + width) > 0)
    {
      // Each row skips -x pixels and draws stride + x pixels at x = 0, one pixel high, for
      // pixels.length / stride rows; rows above y = 0 are skipped. With x = -5 and stride 20, each
      // row starts 5 pixels in and draws 15. If x is non-negative but y is negative, nothing is
      // drawn here.
      if (stride <= pixels.length)
        for (int row = 1; row <= pixels.length / stride; row++)
        {
          final int offset = -x + stride * (row - 1);
          if (y >= 0)
            graphics.drawRGB(pixels, offset, stride + x, 0, y, stride + x, 1, true);
          y++;
        }
    }
  }
  
  /**
   * Fills concentric ellipses, each 2 pixels smaller and 1 pixel further in, until width or height
   * reaches zero. The colour ratio is the remaining height over the starting height, so the outer
   * ellipse has the end colour and inner ones move toward the start colour: height 10 gives
   * ellipses 10, 8, 6, 4 and 2 high at ratios 1 down to 0.2. The caller's colour is restored
   * afterwards.
   */
  public final void fillGradientCircle(int startColor, int endColor, int x, int y, int width, int height)
  {
    int startRed = startColor >> 16 & 0xff;
    int startGreen = startColor >> 8 & 0xff;
    int startBlue = startColor & 0xff;
    int endRed = endColor >> 16 & 0xff;
    int endGreen = endColor >> 8 & 0xff;
    int endBlue = endColor & 0xff;
    int originColor = graphics.getColor();
    
    final int totalHeight = height;
    while (width > 0 && height > 0)
    {
      setBlendedColor(startRed, startGreen, startBlue, endRed, endGreen, endBlue, totalHeight, height);
      graphics.fillArc(originX + x, originY + y, width, height, 0, 360);
      width -= 2; height -= 2; x++; y++;
    }
    
    setColor(originColor);
  }
  
  /**
   * The first two ints are packed RGB start and end colours. height horizontal lines are drawn
   * from (x, y+step) to (x+width, y+step). The blend runs step/height, so the last line stops one
   * step short of the end colour.
   */
  public final void fillGradientRect(int startColor, int endColor, int x, int y, int width, int height)
  {
    int startRed = startColor >> 16 & 0xff;
    int startGreen = startColor >> 8 & 0xff;
    int startBlue = startColor & 0xff;
    int endRed = endColor >> 16 & 0xff;
    int endGreen = endColor >> 8 & 0xff;
    int endBlue = endColor & 0xff;
    int originColor = graphics.getColor();
    
    for (int step = 0; step < height; step++)
    {
      setBlendedColor(startRed, startGreen, startBlue, endRed, endGreen, endBlue, height, step);
      drawLine(x, y + step, x + width, y + step);
    }
    
    setColor(originColor);
  }
  
  /**
   * Blends each channel for stepIndex of totalSteps, packs the results into RGB without alpha, and
   * makes that the current colour.
   */
  private void setBlendedColor(int startRed, int startGreen, int startBlue, int endRed, int endGreen, int endBlue, int totalSteps, int stepIndex)
  {
    int red = blendChannel(startRed, endRed, totalSteps, stepIndex) << 16 & 0xff0000;
    int green = blendChannel(startGreen, endGreen, totalSteps, stepIndex) << 8 & 0x00ff00;
    int blue = blendChannel(startBlue, endBlue, totalSteps, stepIndex) & 0x0000ff;
    setColor(red | green | blue);
  }
  
  /**
   * Moves channelValue toward targetValue by stepIndex/totalSteps of the gap, computed in
   * FixedPoint: start 0, end 200, step 5 of 10 gives about 100 going up, and start 200, end 0
   * gives about 100 going down. Both callers only pass totalSteps while height is positive.
   */
  private static int blendChannel(int channelValue, int targetValue, int totalSteps, int stepIndex)
  {
    if (channelValue == targetValue) return channelValue;
    
    FixedPoint forward = new FixedPoint(stepIndex);
    FixedPoint total = new FixedPoint(totalSteps);
    int blendAmount = (int) forward.divide(total).multiply(Math.abs(channelValue - targetValue)).toInt();
    
    int direction = channelValue > targetValue ? -1 : 1;
    return channelValue + direction * blendAmount;
  }
  
  /**
   * The alpha is a signed byte: (byte) 150 is -106, and -106 << 24 keeps only its low 8 bits,
   * which gives an alpha byte of 150.
   */
  public final void fillAlphaRect(int x, int y, int width, int height, byte alpha)
  {
    final int color = graphics.getColor();
    
    int level = alpha;
    
    // With two or fewer reported alpha levels, any non-zero alpha is drawn fully opaque.
    if (DisplayManager.getAlphaLevels() <= 2 && alpha != 0)
      level = 255;
    
    // -1 is alpha 255, so a plain fillRect gives the same result without building pixels.
    if (alpha == -1)
    {
      graphics.setColor(color);
      graphics.fillRect(originX + x, originY + y, width, height);
      return;
    }
    if (level == 0) return;
    
    final int argb = (level << 24) | (color & 0x00ffffff);
    
    if (pixelBuffer == null || pixelBuffer.length < width)
      pixelBuffer = new int[width];
    for (int i = 0; i < width; i++) pixelBuffer[i] = argb;
    
    x = originX + x;
    y = originY + y;
    // A rectangle that starts left of the screen is cut to its visible width at x = 0; one lying
    // wholly to the left keeps a negative x, so no rows are drawn.
    if (x < 0 && (x + width) > 0)
    {
      width += x;
      x = 0;
    }
    
    if (width < 0) return;
    for (int i = 0; i < height; i++)
      if (x >= 0 && y + i >= 0)
        graphics.drawRGB(pixelBuffer, 0, width, x, y + i, width, 1, true);
  }
}
