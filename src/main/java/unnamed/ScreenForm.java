/*
 * Builds a full-screen form with a title label at the top, a scrollable content panel in the
 * middle and a button bar at the bottom, and routes key and pointer input among them. Content
 * calls such as add, remove, setLayout and clearItems go to the center panel, while the three
 * regions sit on the form itself in a border layout. Arrow keys move focus through two cached
 * lists of interactive widgets sorted by screen position, built lazily and dropped by
 * clearItemCaches. Setting a command group narrows pointer input to its target and saves the
 * current focus, which is restored when the group is cleared. animateTransition keeps the
 * previously current screen as an overlay, and closeOverlay switches back to it.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;

public class ScreenForm
        extends ItemContainer
{
    /**
     * Holds every content widget; both focus lists are built by walking this panel alone, so
     * widgets in the title or bar never take arrow-key focus.
     */
    private ItemContainer centerPanel = new ItemContainer(new LinearLayout());

    private TextLabel titleField = new TextLabel("", "Title");

    private ButtonBar bottomBar = new ButtonBar(this);

    /**
     * Non-null while a command group is active; meanwhile FIRE no longer triggers the select
     * button and only widgets under the group's target get repaint requests.
     */
    private CommandGroup commandGroup;

    /**
     * Created lazily by addSelectButton on soft-key devices only; when reported it refreshes the
     * focused widget instead of notifying the observer.
     */
    private MenuItem selectButton;

    /**
     * When true, each bar key handled in onKeyDown is followed at once by onKeyUp, so the bar sees
     * a full press and release.
     */
    static boolean forwardKeys = false;

    private MenuItem defaultButton;

    public static int keyLeftSoft = -6;

    public static int keyRightSoft = -7;

    static int keyFire = -7;

    static int keyUp = -11;

    static int keyDown = -8;

    /**
     * Focus captured when a command group is entered, given back when the group is cleared or a
     * press lands outside its target.
     */
    private Widget savedFocus;

    private Widget focus;

    /**
     * Receives pointer input: the center panel normally, the command group's target while one is
     * set; comparing it with centerPanel is how the pointer handlers tell whether a group is
     * active.
     */
    private Widget activeItem;

    private Transition transitionIn;

    private Transition transitionOut;

    private Callback screenObserver;

    /**
     * Screen that was current when animateTransition ran; held until closeOverlay switches back to
     * it.
     */
    private ScreenForm overlay;

    /**
     * Set on a form while it serves as another form's overlay; paintContent then tints the whole
     * form.
     */
    private boolean shown;

    private int backgroundColor;

    /**
     * Order used by UP and DOWN, built with byColumn false: widgets sharing a vertical band run
     * top to bottom, other widgets are ordered by x; null until first needed.
     */
    private Vector itemsByRow;

    /**
     * Order used by LEFT and RIGHT, built with byColumn true: widgets sharing a horizontal band
     * run left to right, other widgets are ordered by y.
     */
    private Vector itemsByColumn;

    /**
     * Runs the full setup, then passes null to the title's setText.
     */
    public ScreenForm()
    {
        this((byte)0);
        titleField.setText(null);
    }

    /**
     * The byte argument is not read; the form starts hidden and sized to the whole screen, with
     * that size also as its minimum.
     */
    public ScreenForm(byte dummy)
    {
        super(new BorderLayout());
        super.setVisible(false);
        setWidth(DisplayManager.getInstance().getScreenWidth());
        setHeight(DisplayManager.getInstance().getScreenHeight());
        setMinSize(new Dimension(DisplayManager.getInstance().getScreenWidth(), DisplayManager.getInstance().getScreenHeight()));
        // These go through super.add because this class's add(String, Widget) puts widgets inside the
        // center panel.
        super.add("North", titleField);
        super.add("Center", centerPanel);
        super.add("South", bottomBar);
        centerPanel.setScrollable(true);
        // Pointer input starts at the content panel with no command group, the state the pointer
        // handlers treat as normal.
        activeItem = centerPanel;
        WidgetTheme theme = Localizer.getInstance().getTheme();
        // Leaves both transitions null, so show and animateTransition keep calling
        // clearStyleCaches until a transition is set.
        clearStyleCaches(theme);
        // Its high byte serves as the alpha of the tint paintContent draws while this form is an
        // overlay.
        backgroundColor = theme.getOverlayColor();
        getSkin().setAlpha(255);
    }

    protected final String getSkinName()
    {
        return "Form";
    }

    /**
     * Sets the new size, then relayouts and repaints so children follow it.
     */
    protected void resizeContent(int width, int height)
    {
        setSize(new Dimension(width, height));
        setLayoutValid(true);
        relayout();
        invalidate();
    }

    public final ItemContainer getCenterPanel()
    {
        return centerPanel;
    }

    public final void clearItems()
    {
        centerPanel.clearItems();
    }

    public final void addLayoutItem(Widget item)
    {
        centerPanel.addLayoutItem(item);
    }

    public void setTitle(String title)
    {
        titleField.setText(title);
    }

    public final void setTitleItem(Skin skin)
    {
        titleField.setSkin(skin);
    }

    public final TextLabel getTitleField()
    {
        return titleField;
    }

    public final Skin getTitleSkin()
    {
        return titleField.getSkin();
    }

    final ScreenForm getOverlay()
    {
        return overlay;
    }

    /**
     * Each content change below ends with setLayoutValid(true) on the form as well as changing the
     * panel.
     */
    public final void add(Widget widget)
    {
        centerPanel.add(widget);
        setLayoutValid(true);
    }

    public final void add(String name, Widget widget)
    {
        centerPanel.add(name, widget);
        setLayoutValid(true);
    }

    /**
     * The layout of the content: it is given to the center panel, the form keeps its own.
     */
    public final void setLayout(Layout layout)
    {
        centerPanel.setLayout(layout);
        setLayoutValid(true);
    }

    public final void remove(Widget widget)
    {
        centerPanel.remove(widget);
        setLayoutValid(true);
    }

    /**
     * Reads cell 0 of the bar directly, so an empty cell array makes this throw.
     */
    public final Button getLeftCommand()
    {
        return bottomBar.getCells()[0];
    }

    /**
     * Returns -1 when the widget is not an interactive descendant of the center panel, since
     * Vector.indexOf finds no match.
     */
    final int indexOfItem(Widget widget)
    {
        ensureItemList();
        return itemsByRow.indexOf(widget);
    }

    public final void paintBackground(OffsetGraphics g)
    {
        super.paintBackground(g);
    }

    public final Transition getTransitionIn()
    {
        return transitionIn;
    }

    public final void setTransitionIn(Transition listener)
    {
        transitionIn = listener;
    }

    public final Transition getTransitionOut()
    {
        return transitionOut;
    }

    public final void setTransitionOut(Transition listener)
    {
        transitionOut = listener;
    }

    public final void setScreenObserver(Callback observer)
    {
        screenObserver = observer;
    }

    protected void onDefaultButtonSet(MenuItem button)
    {
    }

    /**
     * Only drops both transitions; the theme argument is not read here, though overrides may use
     * it.
     */
    void clearStyleCaches(WidgetTheme theme)
    {
        transitionOut = null;
        transitionIn = null;
    }

    /**
     * ensureItemList and ensureCyclicItems rebuild only while their list is null, so this must run
     * after content or positions change or navigation follows the old order.
     */
    final void clearItemCaches()
    {
        itemsByRow = null;
        itemsByColumn = null;
    }

    /**
     * Synchronized so two callers cannot both see null and build competing lists.
     */
    private synchronized void ensureItemList()
    {
        if(itemsByRow == null)
        {
            itemsByRow = new Vector();
            sortFocusables(centerPanel, itemsByRow, false);
        }
    }

    private synchronized void ensureCyclicItems()
    {
        if(itemsByColumn == null)
        {
            itemsByColumn = new Vector();
            sortFocusables(centerPanel, itemsByColumn, true);
        }
    }

    /**
     * Width is replaced by Integer.MAX_VALUE, so the widget's box reaches from its left edge
     * rightward without limit. The answer is whatever Box.intersects returns.
     */
    private static boolean overlapsVertically(Widget widget, Widget target)
    {
        return Box.intersects(widget.getAbsoluteX(), widget.getAbsoluteY(), Integer.MAX_VALUE, widget.getHeight(), target.getAbsoluteX(), target.getAbsoluteY(), target.getWidth(), target.getHeight());
    }

    /**
     * Mirror of overlapsVertically: height becomes Integer.MAX_VALUE, so the box reaches downward
     * from the widget's top without limit.
     */
    private static boolean overlapsHorizontally(Widget widget, Widget target)
    {
        return Box.intersects(widget.getAbsoluteX(), widget.getAbsoluteY(), widget.getWidth(), Integer.MAX_VALUE, target.getAbsoluteX(), target.getAbsoluteY(), target.getWidth(), target.getHeight());
    }

    public final MenuItem getSelectButton()
    {
        if(selectButton != null)
        {
            return selectButton;
        }
        return null;
    }

    public final void setDefaultButton(MenuItem button)
    {
        defaultButton = button;
    }

    public final MenuItem getDefaultButton()
    {
        return defaultButton;
    }

    /**
     * Any button other than the select button sends an ActionEvent to the observer, if set, and
     * then runs onDefaultButtonSet; the select button only calls onLayoutChanged on the focused
     * widget.
     */
    private void reportCommand(MenuItem button)
    {
        if(button != selectButton)
        {
            if(screenObserver != null)
            {
                screenObserver.onSelect(new ActionEvent(button, (byte)0));
            }
            onDefaultButtonSet(button);
        } else
        {
            Widget current;
            if((current = focus) != null)
            {
                current.onLayoutChanged();
            }
        }
    }

    /**
     * Does nothing while a widget has focus; otherwise relayouts first so absolute positions are
     * current for sorting, then focuses the first entry in row order, and leaves focus null when
     * no widget is interactive.
     */
    final void ensureFocus()
    {
        if(focus == null)
        {
            relayout();
            ensureItemList();
            if(itemsByRow.size() > 0)
            {
                setFocusedItem((Widget)itemsByRow.elementAt(0));
            }
        }
    }

    /**
     * Starts at the parent, so the widget itself is never returned even when scrollable; yields
     * null when no ancestor up to the root is scrollable.
     */
    private Widget findFocusableAncestor(Widget widget)
    {
        do
        {
            Widget found;
            if((found = widget.getParent()) == null)
            {
                return null;
            }
            if(found.isScrollable())
            {
                return found;
            }
            widget = found;
        } while(true);
    }

    // Inserts every interactive widget below the panel into the list, ordered for key navigation.
    private void sortFocusables(ItemContainer panel, Vector items, boolean byColumn)
    {
        int count = panel.getChildCount();
        for(int i = 0; i < count; i++)
        {
            Widget child;
            // Nested containers are walked first; an interactive container is then placed by the
            // same position rules as a leaf.
            if((child = panel.getChild(i)) instanceof ItemContainer)
            {
                sortFocusables((ItemContainer)child, items, byColumn);
            }
            if(child.isInteractive())
            {
                // Insertion sort: index ends one past the last existing entry that should precede
                // the child, and stays 0 when none does.
                int size = items.size();
                int index = 0;
                if(byColumn)
                {
                    // Example for the false branch, which mirrors this one: with A at (0,0) and B
                    // at (0,40) in one 50-wide column and C at (100,0), when Box.intersects
                    // reports the bands overlapping, B goes after A because A is higher, and C
                    // after both because its x is larger, giving A, B, C.
                    int x = child.getAbsoluteX();
                    Widget ancestor = findFocusableAncestor(child);
                    for(int j = 0; j < size; j++)
                    {
                        Widget other = (Widget)items.elementAt(j);
                        Widget otherAncestor;
                        if((otherAncestor = findFocusableAncestor(other)) == ancestor)
                        {
                            // Same scroll container and same horizontal band: the entry precedes
                            // the child when its x is not greater, and the y test below is
                            // skipped.
                            if(overlapsVertically(other, child))
                            {
                                if(other.getAbsoluteX() <= x)
                                {
                                    index = j + 1;
                                }
                                continue;
                            }
                        } else
                        {
                            // Under different scroll containers, positions are compared using each
                            // side's container, or the widget itself when it has none.
                            Widget own = ancestor;
                            if(ancestor == null)
                            {
                                own = child;
                            }
                            Widget foreign = otherAncestor;
                            if(otherAncestor == null)
                            {
                                foreign = other;
                            }
                            // A container further right than the child's never precedes it, and
                            // the y test is skipped too.
                            if(foreign.getAbsoluteX() > own.getAbsoluteX())
                            {
                                continue;
                            }
                            if(overlapsVertically(foreign, own))
                            {
                                index = j + 1;
                                continue;
                            }
                        }
                        // Fallback for entries outside the child's band: an entry higher on screen
                        // comes first.
                        if(other.getAbsoluteY() < child.getAbsoluteY())
                        {
                            index = j + 1;
                        }
                    }
                } else
                {
                    int y = child.getAbsoluteY();
                    Widget ancestor = findFocusableAncestor(child);
                    for(int j = 0; j < size; j++)
                    {
                        Widget other = (Widget)items.elementAt(j);
                        Widget otherAncestor;
                        if((otherAncestor = findFocusableAncestor(other)) == ancestor)
                        {
                            if(overlapsHorizontally(other, child))
                            {
                                if(other.getAbsoluteY() <= y)
                                {
                                    index = j + 1;
                                }
                                continue;
                            }
                        } else
                        {
                            Widget own = ancestor;
                            if(ancestor == null)
                            {
                                own = child;
                            }
                            Widget foreign = otherAncestor;
                            if(otherAncestor == null)
                            {
                                foreign = other;
                            }
                            // Here a container lower on screen never precedes the child's.
                            if(foreign.getAbsoluteY() > own.getAbsoluteY())
                            {
                                continue;
                            }
                            if(overlapsHorizontally(foreign, own))
                            {
                                index = j + 1;
                                continue;
                            }
                        }
                        // Fallback for entries outside the child's column band: an entry further
                        // left comes first.
                        if(other.getAbsoluteX() < child.getAbsoluteX())
                        {
                            index = j + 1;
                        }
                    }
                }
                // Inserting at index keeps the list in navigation order as each widget is added.
                items.insertElementAt(child, index);
            }
        }
    }

    protected void onShown()
    {
    }

    /**
     * Focus is set before switching so the screen appears with a focused item. The onShown hook
     * runs after the switch.
     */
    public void show()
    {
        // clearStyleCaches runs only while both transitions are null, so transitions set before
        // show are kept.
        if(transitionOut == null && transitionIn == null)
        {
            clearStyleCaches(Localizer.getInstance().getTheme());
        }
        ensureFocus();
        DisplayManager.getInstance().switchScreen(this);
        onShown();
    }

    public final boolean isContentScrollable()
    {
        return centerPanel.isContentScrollable();
    }

    public final int getScrollOffset()
    {
        return centerPanel.getScrollOffset();
    }

    /**
     * top, bottom, left and right become skin margins; modal decides between handing the rest to
     * an AsyncTask and switching screens immediately.
     */
    final void animateTransition(int top, int bottom, int left, int right, boolean insetTitle, boolean modal)
    {
        DisplayManager.getInstance().prepareTransition();
        // The overlay is captured once; calling again before closeOverlay keeps the first one.
        if(overlay == null)
        {
            overlay = DisplayManager.getInstance().getCurrent();
            if(overlay == null)
            {
                // With no current screen, a blank form is created and shown so there is always a
                // screen to return to.
                overlay = new ScreenForm((byte)0);
                overlay.show();
            }
            // Makes the overlay tint itself in paintContent.
            overlay.shown = true;
        }
        Background screenBounds = getSkin().getBackground();
        // Margins and a renderer are added only when some amount is positive. With insetTitle, the
        // title takes top and the center panel bottom.
        if(top > 0 || bottom > 0 || left > 0 || right > 0)
        {
            if(insetTitle)
            {
                titleField.getSkin().setMargins(top, 0, left, right);
                centerPanel.getSkin().setMargins(0, bottom, left, right);
            } else
            {
                centerPanel.getSkin().setMargins(top, bottom, left, right);
            }
            ComponentRenderer renderer;
            (renderer = new ComponentRenderer(this, this, screenBounds)).markDirty();
            getSkin().setBackground(renderer);
            renderer.setOverlay(overlay);
        }
        // modal defers the rest to an AsyncTask. Otherwise focus, listeners, layout queue and
        // switch happen right here, as in onShow.
        if(modal)
        {
            DisplayManager.getInstance().enqueueTask(new AsyncTask(this, screenBounds));
        } else
        {
            ensureFocus();
            if(transitionOut == null && transitionIn == null)
            {
                clearStyleCaches(Localizer.getInstance().getTheme());
            }
            // Runs after focus is set and before the switch, so the hook sees the focused widget.
            onAttachedHook();
            DisplayManager.getInstance().switchScreen(this);
            onShown();
        }
    }

    final void animateLayout()
    {
        layoutWithAnimation(true);
    }

    /**
     * Margins are derived through FixedPoint from the height left between title and bar and from
     * the screen width; modal is passed on unchanged.
     */
    final void layoutWithAnimation(boolean modal)
    {
        int availableHeight = DisplayManager.getInstance().getScreenHeight() - bottomBar.getMinHeight() - titleField.getMinHeight();
        int screenWidth = DisplayManager.getInstance().getScreenWidth();
        int vSpace = (int)(new FixedPoint(availableHeight)).divideBy(2000L).toInt();
        int hSpace = (int)(new FixedPoint(availableHeight)).divideBy(1000L).toInt();
        int sideSpace = (int)(new FixedPoint(screenWidth)).divideBy(500L).toInt();
        // Arguments are, in order: vSpace, hSpace, sideSpace twice, insetTitle true.
        animateTransition(vSpace, hSpace, sideSpace, sideSpace, true, modal);
    }

    /**
     * Overridable route to closeOverlay.
     */
    void dismissOverlay()
    {
        closeOverlay();
    }

    final void closeOverlay()
    {
        // The reference is always dropped, so a later animateTransition captures a fresh overlay;
        // a Dialog overlay that reports itself hidden is not switched back to.
        if(overlay != null)
        {
            overlay.shown = false;
            if(!(overlay instanceof Dialog) || !((Dialog)overlay).isHidden())
            {
                DisplayManager.getInstance().switchScreen(overlay);
            }
            overlay = null;
        }
    }

    /**
     * Only schedules a repaint of the widget while the form is visible; under a command group,
     * widgets outside the group's target are ignored.
     */
    final void requestItemFocus(Widget widget)
    {
        if(isVisible())
        {
            if(commandGroup != null)
            {
                for(Widget parent = widget; parent != null; parent = parent.getParent())
                {
                    if(parent == commandGroup.getTarget())
                    {
                        DisplayManager.getInstance().scheduleRepaint(widget);
                        return;
                    }
                }
                return;
            }
            DisplayManager.getInstance().scheduleRepaint(widget);
        }
    }

    public final ScreenForm getWindow()
    {
        return this;
    }

    /**
     * Puts the bar back on the form if it has been removed from it.
     */
    final void ensureBottomBar()
    {
        if(bottomBar.getParent() == null)
        {
            // Uses super.add so the bar returns to the form, not the center panel.
            super.add("South", bottomBar);
        }
    }

    /**
     * Picking the current focus again only repaints it; otherwise the old focus is unmarked and
     * detached before the new one is marked and attached, and null simply clears focus.
     */
    public final void setFocusedItem(Widget widget)
    {
        if(focus == widget && widget != null)
        {
            focus.invalidate();
            return;
        }
        if(focus != null)
        {
            focus.setFocused(false);
            Widget previous = focus;
            previous.detachChild(previous);
            detachChild(focus);
            // The old focus is repainted only if it is still attached to a parent.
            if(focus.getParent() != null)
            {
                focus.invalidate();
            }
        }
        if(widget != null)
        {
            widget.setFocused(true);
            widget.attachChild(widget);
            attachChild(widget);
            widget.invalidate();
        }
        focus = widget;
    }

    public final Widget getFocusedItem()
    {
        return focus;
    }

    /**
     * Bar keys, and FIRE on soft-key devices, go to the button bar; other keys go first to the
     * focused widget, and a widget that stays hovered keeps the key.
     */
    public void onKeyDown(int i)
    {
        int gameAction = DisplayManager.getInstance().getGameAction(i);
        if(i == keyLeftSoft || i == keyRightSoft || i == keyFire || i == keyUp || i == keyDown || DisplayManager.getInstance().hasSoftKeys() && gameAction == Canvas.FIRE)
        {
            bottomBar.onKeyDown(i);
            if(forwardKeys)
            {
                onKeyUp(i);
            }
        } else
        {
            if(focus != null)
            {
                focus.onKeyDown(i);
                if(focus.isHovered())
                {
                    return;
                }
                // Arrow keys move focus only when the focused widget belongs to this form; with no
                // focus, or a focus in another window, control falls through to ensureFocus.
                if(focus.getWindow() == this)
                {
                    if(focus != null && focus.isHovered())
                    {
                        return;
                    }
                    int action = DisplayManager.getInstance().getGameAction(i);
                    Widget currentWidget = focus;
                    Widget next;
                    switch(action)
                    {
                    case Canvas.UP:
                    {
                        ensureItemList();
                        int index;
                        // Up from index 0 wraps to the last entry; a focus missing from the list
                        // gives -1 - 1 = -2, which also wraps to the end.
                        if((index = itemsByRow.indexOf(currentWidget) - 1) < 0)
                        {
                            index = itemsByRow.size() - 1;
                        }
                        next = (Widget)itemsByRow.elementAt(index);
                        break;
                    }

                    case Canvas.LEFT:
                    {
                        ensureCyclicItems();
                        int index;
                        if((index = itemsByColumn.indexOf(currentWidget) - 1) < 0)
                        {
                            index = itemsByColumn.size() - 1;
                        }
                        next = (Widget)itemsByColumn.elementAt(index);
                        break;
                    }

                    case Canvas.RIGHT:
                    {
                        ensureCyclicItems();
                        int index;
                        // Right from the last entry wraps to 0; a focus missing from the list
                        // gives -1 + 1 = 0, the first entry.
                        if((index = itemsByColumn.indexOf(currentWidget) + 1) == itemsByColumn.size())
                        {
                            index = 0;
                        }
                        next = (Widget)itemsByColumn.elementAt(index);
                        break;
                    }

                    case Canvas.DOWN:
                    {
                        ensureItemList();
                        int index;
                        if((index = itemsByRow.indexOf(currentWidget) + 1) == itemsByRow.size())
                        {
                            index = 0;
                        }
                        next = (Widget)itemsByRow.elementAt(index);
                        break;
                    }

                    default:
                        return;
                    }
                    // After moving, the nearest scrollable ancestor of the new focus is told about
                    // it.
                    setFocusedItem(next);
                    if(next != null)
                    {
                        registerWithParent(next);
                    }
                    return;
                }
            }
            ensureFocus();
        }
    }

    /**
     * The focused widget gets the key first; if it ends hovered the key stops there, otherwise a
     * full press and release is dispatched.
     */
    public final void handleKey(int i)
    {
        if(focus != null)
        {
            focus.handleKey(i);
            if(focus.isHovered())
            {
                return;
            }
        }
        onKeyDown(i);
        onKeyUp(i);
    }

    /**
     * Splits keys as onKeyDown does; outside a command group a FIRE release also triggers the
     * select button, if one exists, and reports it.
     */
    public final void onKeyUp(int i)
    {
        int gameAction = DisplayManager.getInstance().getGameAction(i);
        if(i == keyLeftSoft || i == keyRightSoft || i == keyFire || i == keyUp || i == keyDown || DisplayManager.getInstance().hasSoftKeys() && gameAction == Canvas.FIRE)
        {
            bottomBar.onKeyUp(i);
        } else
        {
            if(focus != null && focus.getWindow() == this)
            {
                focus.onKeyUp(i);
            }
            MenuItem button;
            if(gameAction == Canvas.FIRE && commandGroup == null && (button = getSelectButton()) != null)
            {
                button.onSelect(new ActionEvent(button, (byte)0));
                reportCommand(button);
            }
        }
    }

    /**
     * No group and a release on the bar: the bar button under the point gets it; a release outside
     * an active group's target unpresses the group; otherwise the interactive child under the
     * point takes focus and the release.
     */
    public final void onPointerUp(int i, int i1)
    {
        if(activeItem.equals(centerPanel) && bottomBar.containsPoint(i, i1))
        {
            Widget button;
            if((button = bottomBar.findChildAt(i, i1)) != null)
            {
                button.onPointerUp(i, i1);
            }
            return;
        }
        if(!activeItem.equals(centerPanel) && !activeItem.containsPoint(i, i1))
        {
            if(commandGroup != null)
            {
                commandGroup.setPressed(false);
            }
            return;
        }
        if(activeItem instanceof ItemContainer)
        {
            Widget widget;
            if((widget = ((ItemContainer)activeItem).findChildAt(i, i1)) != null && widget.isInteractive())
            {
                setFocusedItem(widget);
                widget.onPointerUp(i, i1);
                widget.invalidate();
            }
        } else
        {
            activeItem.onPointerUp(i, i1);
            activeItem.invalidate();
        }
    }

    /**
     * Unlike press and release, any child under the point gets the drag, but only an interactive
     * one takes focus; the bar is never checked.
     */
    public final void handleDrag(int i, int i1)
    {
        if(activeItem instanceof ItemContainer)
        {
            Widget widget;
            if((widget = ((ItemContainer)activeItem).findChildAt(i, i1)) != null)
            {
                if(widget.isInteractive())
                {
                    setFocusedItem(widget);
                }
                widget.handleDrag(i, i1);
                widget.invalidate();
            }
        } else
        {
            activeItem.handleDrag(i, i1);
            activeItem.invalidate();
        }
    }

    public final void onPointerDown(int i, int i1)
    {
        if(activeItem.equals(centerPanel) && bottomBar.containsPoint(i, i1))
        {
            Widget button;
            if((button = bottomBar.findChildAt(i, i1)) != null)
            {
                button.onPointerDown(i, i1);
            }
            return;
        }
        // A press outside an active group's target leaves the group, returning focus to savedFocus
        // or, when none was saved, to the first entry.
        if(!activeItem.equals(centerPanel) && !activeItem.containsPoint(i, i1))
        {
            commandGroup = null;
            activeItem = centerPanel;
            if(savedFocus != null)
            {
                setFocusedItem(savedFocus);
                return;
            }
            ensureFocus();
            return;
        }
        // With no group, the press goes to the center panel itself instead of a child under the
        // point.
        if(commandGroup == null)
        {
            centerPanel.onPointerDown(i, i1);
            return;
        }
        if(activeItem instanceof ItemContainer)
        {
            Widget widget;
            if((widget = ((ItemContainer)activeItem).findChildAt(i, i1)) != null && widget.isInteractive())
            {
                setFocusedItem(widget);
                widget.onPointerDown(i, i1);
                widget.invalidate();
            }
        } else
        {
            activeItem.onPointerDown(i, i1);
            activeItem.invalidate();
        }
    }

    protected final String describeBounds()
    {
        return (new StringBuffer(String.valueOf(super.describeBounds()))).append(", title = ").append(titleField).append(", visible = ").append(isVisible()).toString();
    }

    /**
     * Vertical list over the given entries, titled with the localized CommandList string.
     */
    protected static SelectList createCommandList(Vector vector)
    {
        SelectList listView2;
        (listView2 = new SelectList(vector)).setTitle(Localizer.getInstance().localize("CommandList"));
        listView2.useVerticalLayout();
        return listView2;
    }

    public final void setScrollable(boolean scrollable)
    {
        centerPanel.setScrollable(scrollable);
    }

    public final void setAutoScroll(boolean autoScroll)
    {
        centerPanel.setAutoScroll(autoScroll);
    }

    /**
     * Places the button at position 0, ahead of those appended by addCommand.
     */
    public final void insertButton(MenuItem button)
    {
        bottomBar.addButtonAt(button, 0);
    }

    public final int getButtonCount()
    {
        return bottomBar.countButtons();
    }

    public final MenuItem getButton(int buttonIndex)
    {
        return bottomBar.buttonAt(buttonIndex);
    }

    public final void addCommand(MenuItem button)
    {
        bottomBar.append(button);
    }

    public final void clearCommands()
    {
        bottomBar.removeAll();
    }

    public final void removeButton(MenuItem button)
    {
        bottomBar.remove(button);
    }

    public final void registerWithParent(Widget child)
    {
        for(ItemContainer ancestor = child.getParent(); ancestor != null; ancestor = ancestor.getParent())
        {
            if(ancestor.isScrollable())
            {
                ancestor.registerWithParent(child);
                return;
            }
        }
    }

    public final void layoutButtons()
    {
        bottomBar.layoutButtons();
    }

    public final void paintContent(OffsetGraphics g)
    {
        super.paintBackground(g);
        super.paintContent(g);
        // The tint is drawn last so it covers the content; its alpha is the top byte of
        // backgroundColor, e.g. 0x80112233 >> 24 is 0xFFFFFF80, cast to byte -128, bit pattern
        // 0x80.
        if(shown)
        {
            g.setColor(backgroundColor);
            g.fillAlphaRect(0, 0, getWidth(), getHeight(), (byte)(backgroundColor >> 24));
        }
    }

    public final void setInteractive(boolean interactive)
    {
        centerPanel.setInteractive(interactive);
    }

    /**
     * Repeating the same group skips the save, so focus already inside the group never replaces
     * savedFocus; a non-interactive target must be an ItemContainer with at least one child.
     */
    final void setCommandGroup(CommandGroup group)
    {
        if(commandGroup == null || !commandGroup.equals(group))
        {
            commandGroup = group;
            savedFocus = focus;
            activeItem = group.getTarget();
            if(activeItem.isInteractive())
            {
                setFocusedItem(activeItem);
            } else
            {
                setFocusedItem(((ItemContainer)activeItem).getChild(0));
            }
        }
        activeItem.invalidate();
    }

    /**
     * No-op without a group; otherwise restores the pointer target and the focus saved on entry,
     * then repaints.
     */
    final void clearCommandGroup()
    {
        if(commandGroup != null)
        {
            commandGroup = null;
            activeItem = centerPanel;
            setFocusedItem(savedFocus);
            invalidate();
        }
    }

    public final void setVisible(boolean visibleState)
    {
        super.setVisible(visibleState);
    }

    /**
     * Soft-key devices only; the button is created once and reused on later calls.
     */
    void addSelectButton()
    {
        if(DisplayManager.getInstance().hasSoftKeys())
        {
            if(selectButton == null)
            {
                selectButton = new MenuItem(Localizer.getInstance().localize("select", "Select"));
            }
            addCommand(selectButton);
        }
    }

    final void removeSelectButton()
    {
        if(DisplayManager.getInstance().hasSoftKeys())
        {
            removeButton(selectButton);
        }
    }

    public final void clearButtonActions()
    {
        bottomBar.setListeners(null, null);
    }

    protected boolean isCompact()
    {
        return false;
    }

    /**
     * isCompact moves the quarter-width margin from the third argument of dialog.show to the
     * fourth.
     */
    protected final MenuItem layoutSelectButton(Dialog dialog)
    {
        int sideMargin = (int)(new FixedPoint(getWidth())).divideBy(4L).toInt();
        int otherMargin = 0;
        if(isCompact())
        {
            otherMargin = sideMargin;
            sideMargin = 0;
        }
        // Example: margins 5 and 5 with 3 buttons give 10 * 3 + 18 * 2 = 66; a form 60 high then
        // gets 60 - 66 = -6, raised to 30.
        int buttonsHeight = (dialog.getSkin().getMargin(0) + dialog.getSkin().getMargin(2)) * bottomBar.countButtons() + 18 * (bottomBar.countButtons() - 1);
        int topMargin;
        if((topMargin = getHeight() - buttonsHeight) < 30)
        {
            topMargin = 30;
        }
        return dialog.show(topMargin, 0, sideMargin, otherMargin, true, true);
    }

    /**
     * Static route into the private reportCommand for other classes in the package.
     */
    static void applyDefaultButton(ScreenForm form, MenuItem button)
    {
        form.reportCommand(button);
    }

    static ButtonBar getButtonBar(ScreenForm form)
    {
        return form.bottomBar;
    }

    static void setShownFlag(ScreenForm screen, boolean shown)
    {
        screen.shown = shown;
    }

}
