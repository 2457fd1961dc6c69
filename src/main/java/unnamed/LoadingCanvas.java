package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * 显示“加载中”提示的 Canvas
 *
 */
public final class LoadingCanvas extends Canvas {
   /**
    * Full screen from the start: switching it on inside paint leaves MicroEmulator drawing the next
    * full-screen canvas shifted down by the status area.
    */
   public LoadingCanvas() {
      setFullScreenMode(true);
   }

   /**
    * Centres the prompt in a small system font on black, then restores colour and font so later
    * painting is unaffected.
    */
   protected final void paint(Graphics g) {
      Font originalFont = g.getFont();
      Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
      g.setFont(f);

      int h = f.getHeight();
      int w = f.stringWidth("加载中，请稍候");
      int x = (getWidth()  - w) / 2;
      int y = (getHeight() - h) / 2;

      g.setColor(0x000000);
      g.fillRect(0, 0, getWidth(), getHeight());

      int c = g.getColor();
      g.setColor(0xFFFFFF);
      g.drawString("加载中，请稍候", x, y, Graphics.TOP | Graphics.LEFT);
      g.setColor(c);
      g.setFont(originalFont);
   }

}
