package unnamed;

/**
 * Text with an optional icon, painted by the theme. A focused label whose text is too wide
 * scrolls it (marquee) once the theme starts the animation.
 */
public class TextLabel extends Widget
{
    private String text;

    private Picture icon;

    private int gap = 2;

    /**
     * With the default of 1 the icon stands left of the text.
     */
    private int direction = 1;

    private int offset;

    private boolean animating;

    private long nextStep;

    private long delay;

    public TextLabel(String text)
    {
        this.text = text;
        Localizer.getInstance().getTheme().onAttach(this);
        // Labels never take focus unless this is changed later.
        setFocusable(false);
    }

    public TextLabel(String text, String skinName)
    {
        this(text);
        // The skin is replaced after onAttach has run, so the theme attaches while the default
        // skin is still in place.
        setSkin(Localizer.getInstance().getSkin(skinName));
    }

    public final String getText()
    {
        return text;
    }

    public final void setText(String text)
    {
        this.text = text;
        setLayoutValid(true);
        invalidate();
    }

    public final Picture getIcon()
    {
        return icon;
    }

    public final void setIcon(Picture icon)
    {
        this.icon = icon;
        setLayoutValid(true);
    }

    public final int getGap()
    {
        return gap;
    }

    /**
     * 1 centres vertically, 3 aligns right, 4 centres both ways.
     */
    public final int getAlignment()
    {
        return getSkin().getAlignment();
    }

    public final void setAlignment(int alignment)
    {
        getSkin().setAlignment(alignment);
    }

    /**
     * Where the icon stands: 0 above, 2 below, 1 left, 3 right of the text.
     */
    public final int getDirection()
    {
        return direction;
    }

    public final int getPlacement()
    {
        // Always 0, whatever the alignment or direction.
        return 0;
    }

    public final int getOffset()
    {
        return offset;
    }

    public final void setOffset(int offset)
    {
        this.offset = offset;
    }

    public final boolean isAnimating()
    {
        return animating;
    }

    public final void startAnimation(long delayMs)
    {
        delay = delayMs;
        // The first step comes one delay after starting, not at once.
        nextStep = System.currentTimeMillis() + delayMs;
        animating = true;
    }

    public final void resetAnimation()
    {
        // Stopping also returns the text to its starting position.
        animating = false;
        offset = 0;
    }

    public boolean isTruncatable()
    {
        return true;
    }

    /**
     * Moves the scrolling text one pixel left every delay milliseconds.
     */
    public boolean onTick()
    {
        if(animating && System.currentTimeMillis() >= nextStep)
        {
            // The next step is timed from now, so a late tick moves the text only one pixel and
            // never catches up.
            nextStep = System.currentTimeMillis() + delay;
            // The offset only decreases here. Only resetAnimation or setOffset raise it again.
            offset--;
            // True tells the caller the offset moved.
            return true;
        }
        return false;
    }

    public void paintContent(OffsetGraphics graphics)
    {
        Localizer.getInstance().getTheme().paintLabel(graphics, this);
    }

    protected Dimension computeMinSize()
    {
        return Localizer.getInstance().getTheme().measureLabel(this);
    }
}
