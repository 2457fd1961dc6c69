package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FixedPointTest {

    @Test
    public void decimalProductsAreExactAsDateUtilNeeds() {
        // DateUtil's hour unit: 3600000 ms times 24.0015, then a week and a 52.2-week year.
        FixedPoint hour = new FixedPoint(3600000L).multiply(new FixedPoint(240015L, -4L));
        assertEquals(86405400L, hour.toInt());
        // 86405400 times 7 is 604837800, and times 52.2 is 31572533160 exactly.
        assertEquals(31572533160L, hour.multiply(7L).multiply(new FixedPoint(522, -1)).toInt());
    }

    @Test
    public void divisionKeepsTheFractionAndToIntTruncatesTowardZero() {
        // A scroll bar: position 50 of content 200 is a quarter, scaled to a 100 px track.
        assertEquals(25L, new FixedPoint(50).divide(new FixedPoint(200)).multiply(100).toInt());
        // 7 / 2 = 3.5 truncates to 3.
        assertEquals(3L, new FixedPoint(7).divideBy(2L).toInt());
        // -3.5 truncates toward zero to -3, not down to -4.
        assertEquals(-3L, new FixedPoint(-7).divideBy(2L).toInt());
        // 1.04 truncates to 1.
        assertEquals(1L, new FixedPoint(104L, -2L).toInt());
        // Tween's easing: 0.3 - 0.1 + 0.8 is 1.0 exactly, not 0.999...
        FixedPoint sum = new FixedPoint(3, -1).subtract(new FixedPoint(1, -1)).add(new FixedPoint(8, -1));
        assertEquals(1L, sum.toInt());
    }

    @Test
    public void halfUnitIsTheRoundingThreshold() {
        // Per the assertions below, this is 0.5: 0.6 is above it and 0.5 is not.
        FixedPoint half = FixedPoint.UNIT.ofLong(2);
        assertTrue(new FixedPoint(6, -1).isAbove(half));
        assertFalse(new FixedPoint(5, -1).isAbove(half));
        assertTrue(FixedPoint.ZERO.lessThan(half));
        // min returns the smaller value, which compares equal to half.
        assertEquals(half, FixedPoint.min(FixedPoint.UNIT, half));
    }
}
