package unnamed;

import java.util.Vector;

/**
 * The style of one widget: colours, alpha, padding and margins (index 0 top, 1 left, 2 bottom,
 * 3 right), font, background painter or image, border and alignment. Widgets using it are told
 * when the font, margin or padding change.
 */
public final class Skin
{
    private int color;

    private int backgroundColor;

    private int focusedForegroundColor;

    private int focusedBackgroundColor;

    private int altColor;

    private int borderColor;

    private int altBorderColor;

    /**
     * 255 cast to byte is stored as -1, and getAlpha returns that signed byte. Mask it with 0xFF
     * to read it as 255.
     */
    private byte alpha = (byte)255;

    private int[] padding = new int[4];

    private int[] margin = new int[4];

    private TextFont font = TextFont.getDefault();

    private Background background;

    private Picture image;

    private boolean stretched;

    private Border border;

    private int alignment;

    private Vector widgets = new Vector();

    public Skin(int color, int backgroundColor, int focusedForegroundColor, int focusedBackgroundColor, int pad)
    {
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.focusedForegroundColor = focusedForegroundColor;
        this.focusedBackgroundColor = focusedBackgroundColor;
        // Derived defaults: the alt colour is the normal colour, the border takes the focused
        // background, and the alt border takes the focused foreground. Margins stay 0.
        altColor = color;
        borderColor = focusedBackgroundColor;
        altBorderColor = focusedForegroundColor;
        for(int i = 0; i < 4; i++)
        {
            padding[i] = pad;
        }
    }

    /**
     * A copy with no widgets and no background painter: each widget gets its own.
     */
    public Skin(Skin s)
    {
        color = s.color;
        backgroundColor = s.backgroundColor;
        focusedForegroundColor = s.focusedForegroundColor;
        focusedBackgroundColor = s.focusedBackgroundColor;
        altColor = s.altColor;
        borderColor = s.borderColor;
        altBorderColor = s.altBorderColor;
        alpha = s.alpha;
        // The padding and margin arrays are copied, so changing one skin's sides leaves the
        // other's alone. Font, image and border are shared by reference.
        System.arraycopy(s.padding, 0, padding, 0, 4);
        System.arraycopy(s.margin, 0, margin, 0, 4);
        font = s.font;
        image = s.image;
        stretched = s.stretched;
        border = s.border;
        alignment = s.alignment;
    }

    final void attach(Widget widget)
    {
        // There is no duplicate check. A widget attached twice is told of each change twice, and
        // detach removes only one entry.
        widgets.addElement(widget);
    }

    final void detach(Widget widget)
    {
        widgets.removeElement(widget);
    }

    /**
     * Only setFont and setMargins call this. Changes to colour, alpha, border, image, background
     * and alignment are not announced.
     */
    private void changed(String property)
    {
        for(int i = 0; i < widgets.size(); i++)
        {
            ((Widget)widgets.elementAt(i)).applyStyleProperty(property);
        }
    }

    public final TextFont getFont()
    {
        return font;
    }

    public final void setFont(TextFont font)
    {
        this.font = font;
        changed("font");
    }

    public final Background getBackground()
    {
        return background;
    }

    public final void setBackground(Background background)
    {
        this.background = background;
    }

    public final Picture getImage()
    {
        return image;
    }

    public final void setImage(Picture image, boolean stretched)
    {
        this.image = image;
        this.stretched = stretched;
    }

    public final boolean isStretched()
    {
        return stretched;
    }

    public final Border getBorder()
    {
        return border;
    }

    public final void setBorder(Border border)
    {
        this.border = border;
    }

    public final int getColor()
    {
        return color;
    }

    public final void setColor(int color)
    {
        this.color = color;
    }

    public final int getBackgroundColor()
    {
        return backgroundColor;
    }

    public final int getFocusedForegroundColor()
    {
        return focusedForegroundColor;
    }

    public final int getFocusedBackgroundColor()
    {
        return focusedBackgroundColor;
    }

    public final void setFocusedForegroundColor(int c)
    {
        focusedForegroundColor = c;
    }

    public final int getAltColor()
    {
        return altColor;
    }

    public final void setAltColor(int c)
    {
        altColor = c;
    }

    public final int getBorderColor()
    {
        return borderColor;
    }

    public final void setBorderColor(int c)
    {
        borderColor = c;
    }

    public final int getAltBorderColor()
    {
        return altBorderColor;
    }

    public final byte getAlpha()
    {
        return alpha;
    }

    public final void setAlpha(int alpha)
    {
        // Keeps the low 8 bits, so 300 is stored as 44 and 255 as -1.
        this.alpha = (byte)alpha;
    }

    public final int getPadding(int side)
    {
        // side must be 0 to 3, or the array access throws.
        return padding[side];
    }

    public final int getMargin(int side)
    {
        return margin[side];
    }

    /**
     * Arguments come top, bottom, left, right but are stored top, left, bottom, right.
     * setMargins(1, 2, 3, 4) puts 3 at index 1.
     */
    public final void setMargins(int top, int bottom, int left, int right)
    {
        margin[0] = top;
        margin[1] = left;
        margin[2] = bottom;
        margin[3] = right;
        changed("margin");
    }

    public final int getAlignment()
    {
        return alignment;
    }

    public final void setAlignment(int alignment)
    {
        this.alignment = alignment;
    }
}
