package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

/**
 * The full-screen Canvas showing the current ScreenForm. Keys and pointer events are queued and
 * handed to the form by the UI thread started in init, which also ticks scheduled widgets and
 * steps screen transitions. Text is typed in a native TextBox (showTextInput).
 */
public final class DisplayManager extends Canvas implements Runnable, CommandListener
{
    static final Object lock = new Object();

    private static DisplayManager instance;

    private Display display;

    private Thread uiThread;

    private ScreenForm current;

    private Transition transition;

    private Vector events = new Vector();

    private Vector scheduled = new Vector();

    /**
     * The keys pressed on this canvas and not released yet. The release of a key pressed on
     * another Displayable (the text box) is not handed on.
     */
    private Vector keysDown = new Vector();

    /** The form that got the last key press: its release goes there too, even if the press changed the form. */
    private ScreenForm keyForm;

    private OffsetGraphics graphics = new OffsetGraphics();

    private TextBox textBox;

    private Widget textTarget;

    private Command okCommand = new Command("\u786e\u5b9a", Command.OK, 1);

    private Command cancelCommand = new Command("\u53d6\u6d88", Command.CANCEL, 2);

    private Command emoticonCommand = new Command("\u8868\u60c5", Command.SCREEN, 3);

    private DisplayManager()
    {
        setFullScreenMode(true);
    }

    public static DisplayManager getInstance()
    {
        if(instance == null)
        {
            instance = new DisplayManager();
        }
        return instance;
    }

    /**
     * Binds the canvas to the MIDlet's display and starts the UI thread.
     */
    public static void init(MIDlet midlet)
    {
        DisplayManager manager = getInstance();
        manager.display = Display.getDisplay(midlet);
        if(manager.uiThread == null)
        {
            manager.uiThread = new Thread(manager);
            manager.uiThread.start();
        }
    }

    public static int getAlphaLevels()
    {
        if(instance == null || instance.display == null)
        {
            return 256;
        }
        return instance.display.numAlphaLevels();
    }

    /**
     * Plays the sound of a dialog type: 1 alarm, 2 confirmation, 3 error, 4 info, 5 warning.
     */
    static void signalDialog(int type)
    {
        AlertType[] types = { AlertType.ALARM, AlertType.CONFIRMATION, AlertType.ERROR, AlertType.INFO, AlertType.WARNING };
        if(instance != null && instance.display != null && type >= 1 && type <= types.length)
        {
            types[type - 1].playSound(instance.display);
        }
    }

    public final int getScreenWidth()
    {
        return getWidth();
    }

    public final int getScreenHeight()
    {
        return getHeight();
    }

    public final ScreenForm getCurrent()
    {
        return current;
    }

    /**
     * Shows the form, animated by the transition the new form or the old one carries.
     */
    public final void switchScreen(ScreenForm form)
    {
        ScreenForm old = current;
        if(old != form)
        {
            form.setVisible(true);
            form.relayout();
            Transition t = form.getTransitionIn();
            if(t == null && old != null)
            {
                t = old.getTransitionOut();
            }
            // Only the UI thread steps a transition.
            if(t != null && old != null && uiThread != null)
            {
                t = t.copy();
                t.setLayers(old, form);
                try
                {
                    t.prepare();
                    transition = t;
                } catch(RuntimeException e)
                {
                    transition = null;
                }
            }
            current = form;
        }
        if(display != null && textBox == null && display.getCurrent() != this)
        {
            display.setCurrent(this);
        }
        repaint();
    }

    /**
     * Ends a transition still running.
     */
    final void prepareTransition()
    {
        if(transition != null)
        {
            transition.reset();
            transition = null;
        }
    }

    /**
     * Runs the task and returns when it is done. On the UI thread the task runs in another thread
     * while events keep being handled, so a dialog shown by the task can be answered.
     */
    final void enqueueTask(Runnable task)
    {
        if(Thread.currentThread() != uiThread)
        {
            task.run();
            return;
        }
        AsyncTask waiter = new AsyncTask(task, 0);
        new Thread(waiter).start();
        while(!waiter.isDone())
        {
            step();
        }
    }

    final void scheduleRepaint(Widget widget)
    {
        repaint();
    }

    /**
     * Registers a widget for onTick calls while it stays attached.
     */
    final void schedule(Widget widget)
    {
        if(!scheduled.contains(widget))
        {
            scheduled.addElement(widget);
        }
    }

    /**
     * The default time of a scroll animation, in milliseconds.
     */
    final int getScrollDuration()
    {
        return 200;
    }

    public final int getGameAction(int keyCode)
    {
        try
        {
            return super.getGameAction(keyCode);
        } catch(IllegalArgumentException e)
        {
            return 0;
        }
    }

    /**
     * False: FIRE goes to the focused widget rather than to a select command on the soft-key bar.
     * The soft keys themselves are routed by their key codes.
     */
    public final boolean hasSoftKeys()
    {
        return false;
    }

    /**
     * Opens a native text box; on OK the text goes to target.onTextEntered and the canvas comes
     * back. With emoticons set the box offers the emoticon picker.
     */
    public final void showTextInput(Widget target, int maxSize, int constraints, String text, boolean emoticons, String title)
    {
        textTarget = target;
        textBox = new TextBox(title, text, maxSize, constraints);
        textBox.addCommand(okCommand);
        textBox.addCommand(cancelCommand);
        if(emoticons)
        {
            textBox.addCommand(emoticonCommand);
        }
        textBox.setCommandListener(this);
        if(display != null)
        {
            display.setCurrent(textBox);
        }
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        if(command == emoticonCommand)
        {
            display.setCurrent(new NumberSelectCanvas(textBox, textBox));
            return;
        }
        if(textBox == null)
        {
            return;
        }
        Widget target = textTarget;
        String text = textBox.getString();
        textBox = null;
        textTarget = null;
        if(display != null)
        {
            display.setCurrent(this);
        }
        if(command == okCommand)
        {
            target.onTextEntered(text);
        }
        ScreenForm window = target.getWindow();
        if(window != null)
        {
            switchScreen(window);
        }
    }

    protected final void paint(Graphics g)
    {
        ScreenForm form = current;
        if(form == null)
        {
            return;
        }
        graphics.setGraphics(g);
        graphics.translate(-graphics.getOriginX(), -graphics.getOriginY());
        try
        {
            if(transition != null)
            {
                transition.paint(graphics);
            } else
            {
                form.relayout();
                form.paintSelf(graphics);
            }
        } catch(RuntimeException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * A key still held when the canvas is hidden (its press opened the text box) is released
     * here, since its release goes to the next Displayable.
     */
    protected final void hideNotify()
    {
        while(!keysDown.isEmpty())
        {
            keyReleased(((Integer)keysDown.lastElement()).intValue());
        }
    }

    protected final void keyPressed(int keyCode)
    {
        keysDown.addElement(new Integer(keyCode));
        post(0, keyCode, 0);
    }

    protected final void keyReleased(int keyCode)
    {
        if(keysDown.removeElement(new Integer(keyCode)))
        {
            post(1, keyCode, 0);
        }
    }

    protected final void pointerPressed(int x, int y)
    {
        post(2, x, y);
    }

    protected final void pointerReleased(int x, int y)
    {
        post(3, x, y);
    }

    protected final void pointerDragged(int x, int y)
    {
        post(4, x, y);
    }

    /**
     * Queues an event for the UI thread, or hands it over at once when there is none.
     */
    private void post(int type, int a, int b)
    {
        if(uiThread == null)
        {
            dispatch(new int[] { type, a, b });
            return;
        }
        synchronized(lock)
        {
            events.addElement(new int[] { type, a, b });
            lock.notifyAll();
        }
    }

    private void dispatch(int[] event)
    {
        ScreenForm form = current;
        if(form == null)
        {
            return;
        }
        switch(event[0])
        {
        case 0:
            keyForm = form;
            form.onKeyDown(event[1]);
            break;
        case 1:
            (keyForm != null ? keyForm : form).onKeyUp(event[1]);
            break;
        case 2:
            form.onPointerDown(event[1], event[2]);
            break;
        case 3:
            form.onPointerUp(event[1], event[2]);
            break;
        default:
            form.handleDrag(event[1], event[2]);
            break;
        }
        repaint();
    }

    /**
     * One round of the UI thread: waits up to 40 ms for an event and handles it, then ticks the
     * scheduled widgets and the transition. Events wait while a transition runs.
     */
    private void step()
    {
        int[] event = null;
        synchronized(lock)
        {
            if(events.isEmpty() || transition != null)
            {
                try
                {
                    lock.wait(40);
                } catch(InterruptedException e)
                {
                }
            }
            if(!events.isEmpty() && transition == null)
            {
                event = (int[])events.elementAt(0);
                events.removeElementAt(0);
            }
        }
        try
        {
            if(event != null)
            {
                dispatch(event);
            }
            for(int i = scheduled.size() - 1; i >= 0; i--)
            {
                Widget widget = (Widget)scheduled.elementAt(i);
                if(!widget.isInLayoutQueue())
                {
                    scheduled.removeElementAt(i);
                } else if(widget.getWindow() == current && widget.onTick())
                {
                    repaint();
                }
            }
            if(transition != null)
            {
                if(!transition.step())
                {
                    transition.reset();
                    transition = null;
                }
                repaint();
            }
        } catch(RuntimeException e)
        {
            e.printStackTrace();
        }
    }

    public final void run()
    {
        while(true)
        {
            step();
        }
    }
}
