/*
 * Adapts a MIDP Font to TextFont: width and height queries go straight to the wrapped Font, and
 * the draw methods hand that font to an OffsetGraphics before drawing.
 */
package unnamed;

import javax.microedition.lcdui.Font;

final class FontWrapper extends TextFont {
    
	// 默认字体
	static TextFont defaultFont = new FontWrapper(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)); // 小字体
	private Font font;

	// 构造方法
	public FontWrapper(int face, int style, int size) {
		font = Font.getFont(face, style, size);
	}
	/**
	 * Takes face, style and size from f and calls Font.getFont again with them, rather than
	 * storing f itself.
	 */
	private FontWrapper(Font f) {
		this(f.getFace(), f.getStyle(), f.getSize());
	}
	
	/*
	 * 得到屏幕上将要显示字符c的宽度 
	 */
	public final int charWidth(char c) {
		return font.charWidth(c);
	}
	/*
	 * 得到屏幕上将要显示字符数组ch[]的宽度
	 */
	public final int charsWidth(char[] ch, int offset, int length) {
		return font.charsWidth(ch, offset, length);
	}

	/*
	 * 得到屏幕上将要显示字符串s前len个字符的宽度 
	 */
	public final int substringWidth(String s, int len) {
		// Measures from index 0, so len counts leading characters; a len beyond the string length
		// makes substringWidth throw.
		return font.substringWidth(s, 0, len);
	}
	/*
	 * 得到屏幕上将要显示字符串s的宽度 
	 */
	public final int stringWidth(String s) {
		return font.stringWidth(s);
	}
	/*
	 * 得到字体的高度 
	 */
	public final int getHeight() {
		return font.getHeight();
	}
	final void drawChar(OffsetGraphics g, char ch, int x, int y) {
		g.setFont(font);
		g.drawChar(ch, x, y);
	}
	/**
	 * Unlike drawChar, this passes the font into the graphics call instead of setting it first.
	 */
	final void drawChars(OffsetGraphics g, char[] data, int start, int length, int x, int y) {
		g.drawChars(font, data, start, length, x, y);
	}
}
