package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import cn.mitabex.bot.MidletHarness;

public class LayoutTest {

    @BeforeClass
    public static void device() {
        MidletHarness.initDevice();
    }

    /**
     * A widget whose minimum size is fixed, so the expected bounds can be worked out.
     */
    private static Widget box(final int width, final int height) {
        return new Widget() {
            protected Dimension computeMinSize() {
                return new Dimension(width, height);
            }
        };
    }

    private static void assertBounds(Widget w, int x, int y, int width, int height) {
        assertEquals("x of " + w, x, w.getBoundsX());
        assertEquals("y of " + w, y, w.getBoundsY());
        assertEquals("width of " + w, width, w.getWidth());
        assertEquals("height of " + w, height, w.getHeight());
    }

    @Test
    public void borderLayoutGivesTheEdgesTheirMinimumAndTheCenterTheRest() {
        ItemContainer c = new ItemContainer(new BorderLayout());
        // Padding comes from the skin, so the expected bounds hold for any theme.
        int p = c.getSkin().getPadding(0);
        c.setWidth(100);
        c.setHeight(80);
        Widget north = box(30, 10);
        Widget south = box(20, 12);
        Widget west = box(15, 5);
        Widget center = box(5, 5);
        // By the bounds checked below, this puts 2 px above and below and 3 px left and right.
        center.getSkin().setMargins(2, 2, 3, 3);
        c.add("North", north);
        c.add("South", south);
        c.add("West", west);
        c.add("Center", center);
        c.relayout();
        assertBounds(north, p, p, 100 - 2 * p, 10);
        assertBounds(south, p, 80 - p - 12, 100 - 2 * p, 12);
        // With p = 0 this is 80 - 10 - 12 = 58.
        int middle = 80 - 2 * p - 10 - 12;
        assertBounds(west, p, p + 10, 15, middle);
        assertBounds(center, p + 15 + 3, p + 10 + 2, 100 - 2 * p - 15 - 6, middle - 4);
        // Preferred size: the widest row and the heights stacked, plus padding.
        assertEquals(30 + 2 * p, c.getMinWidth());
        // The middle row is as tall as center's 5 plus its 4 px of margin, 9, which beats west's
        // 5. Its width, 15 + 5 + 6 = 26, is under north's 30.
        assertEquals(10 + 12 + 9 + 2 * p, c.getMinHeight());
    }

    @Test
    public void linearLayoutStacksAtFullWidthAndScrollsAChildIntoView() {
        ItemContainer c = new ItemContainer(new LinearLayout());
        int p = c.getSkin().getPadding(0);
        c.setScrollable(true);
        c.setWidth(60);
        c.setHeight(50);
        Widget[] rows = new Widget[5];
        for (int i = 0; i < rows.length; i++) {
            c.add(rows[i] = box(10, 20));
        }
        c.relayout();
        assertTrue(c.isVerticallyScrollable());
        // Scrolling content loses the scroll bar's width.
        int width = 60 - 2 * p - WidgetTheme.getScrollBarWidth();
        assertBounds(rows[0], p, p, width, 20);
        // Row 4 starts at p + 4 * 20.
        assertBounds(rows[4], p, p + 80, width, 20);
        // The last row (80..100 below the padding) comes into the 48 px view by an animated scroll.
        c.registerWithParent(rows[4]);
        long end = System.currentTimeMillis() + 2000;
        // Ticks until the scroll animation ends, or for at most 2 s.
        while (c.onTick() && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        // The view is 50 - 2p tall. With p = 1: 101 - 48 = 53.
        assertEquals(p + 100 - (50 - 2 * p), c.getScrollY());
    }

    @Test
    public void gridLayoutMakesEqualCellsRowByRow() {
        ItemContainer c = new ItemContainer(new GridLayout(2, 3));
        int p = c.getSkin().getPadding(0);
        c.setWidth(90 + 2 * p);
        c.setHeight(100);
        Widget[] cells = new Widget[6];
        for (int i = 0; i < cells.length; i++) {
            c.add(cells[i] = box(4 + i, 10));
        }
        c.relayout();
        // 90 px over 3 columns gives 30 px cells. Cell 1 is row 0, column 1; cell 5 is row 1,
        // column 2.
        assertBounds(cells[1], p + 30, p, 30, 10);
        assertBounds(cells[5], p + 60, p + 10, 30, 10);
        // Every cell is as wide as the widest child, box 5's 9 px, times 3 columns.
        assertEquals(9 * 3 + 2 * p, c.getMinWidth());
    }

    /** A drag scrolls the form by the pointer's moves; a second drag starts from its own press. */
    @Test
    public void eachDragScrollsFromItsOwnPress() {
        ScreenForm form = new ScreenForm();
        for (int i = 0; i < 20; i++) {
            form.add(box(10, 40));
        }
        form.show();
        ItemContainer panel = form.getCenterPanel();
        assertTrue(panel.isVerticallyScrollable());
        drag(form, 100, 100, 100, 100, 95); // the first three moves never scroll
        assertEquals(5, panel.getScrollY());
        // Scrolls 2 more from the 5 already scrolled; the first drag's position is not reused.
        drag(form, 60, 60, 60, 60, 58);
        assertEquals(7, panel.getScrollY());
    }

    private static void drag(ScreenForm form, int... ys) {
        form.onPointerDown(20, ys[0]);
        for (int y : ys) {
            // The press point is also passed as a move, so it counts among the first three.
            form.handleDrag(20, y);
        }
        form.onPointerUp(20, ys[ys.length - 1]);
    }

    /** The eased scroll of a screen change starts at its start value whether it rises or falls. */
    @Test
    public void easedTweenStartsFromItsStartValueEitherWay() {
        Tween up = Tween.createEaseOut(0, 100, 1000);
        Tween down = Tween.createEaseOut(100, 0, 1000);
        up.start();
        down.start();
        // Right after start, an ease-out must be near its start value in both directions.
        assertTrue("rising " + up.getValue(), up.getValue() < 10);
        assertTrue("falling " + down.getValue(), down.getValue() > 90);
    }
}
