package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Push button: FIRE or a tap presses and releases it, and the release calls the listener with an
 * ActionEvent whose source is the button.
 */
public class Button extends TextLabel
{
    private boolean pressed;

    private Callback listener;

    public Button(String text, Picture icon)
    {
        super(text);
        setIcon(icon);
        setFocusable(true);
    }

    public Button(String text)
    {
        this(text, null);
    }

    protected String getSkinName()
    {
        return "Button";
    }

    /**
     * No separate images for the pressed and disabled states: the theme uses the icon.
     */
    public final Picture getSelectedIcon()
    {
        return null;
    }

    public final Picture getDisabledIcon()
    {
        return null;
    }

    /**
     * 0 pressed, 1 disabled, 2 normal.
     */
    public final int getState()
    {
        if(pressed)
        {
            return 0;
        }
        return isClickable() ? 2 : 1;
    }

    public final void setListener(Callback listener)
    {
        this.listener = listener;
    }

    /**
     * Releases the button and calls the listener.
     */
    public void toggle()
    {
        pressed = false;
        invalidate();
        if(listener != null)
        {
            listener.onSelect(new ActionEvent(this, (byte)0));
        }
    }

    public void onKeyDown(int key)
    {
        if(DisplayManager.getInstance().getGameAction(key) == Canvas.FIRE)
        {
            pressed = true;
            invalidate();
        }
    }

    public void onKeyUp(int key)
    {
        if(pressed && DisplayManager.getInstance().getGameAction(key) == Canvas.FIRE)
        {
            toggle();
        }
    }

    public void onPointerDown(int x, int y)
    {
        pressed = true;
        invalidate();
    }

    /**
     * A form hands the press to its center panel, so a release alone fires.
     */
    public void onPointerUp(int x, int y)
    {
        toggle();
    }

    public void paintContent(OffsetGraphics graphics)
    {
        Localizer.getInstance().getTheme().paintButton(graphics, this);
    }

    protected Dimension computeMinSize()
    {
        return Localizer.getInstance().getTheme().measureButton(this);
    }
}
