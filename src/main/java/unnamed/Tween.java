/*
 * Computes an int that moves from a start value to an end value over a duration in milliseconds,
 * timed with the wall clock from the moment start() is called. The factories fix the mode, 0 for a
 * straight line and 1 for an eased curve. getValue reads the clock on every call, so each read
 * reflects the current time, and once isFinished is true the linear and eased modes return the end
 * value.
 */
package unnamed;

public final class Tween
{
    /**
     * Chooses the curve in getValue: 0 linear, 1 eased.
     */
    private int mode;

    private int startValue;

    private int endValue;

    private int duration;

    /**
     * Set by start(); while still 0, elapsed time is the whole epoch, so the tween reads as
     * finished.
     */
    private long startTime;

    private Tween(int startValue, int endValue, int duration)
    {
        this.startValue = startValue;
        this.endValue = endValue;
        this.duration = duration;
    }

    public static Tween createLinear(int startValue, int endValue, int duration)
    {
        Tween curve;
        (curve = new Tween(startValue, endValue, duration)).mode = 0;
        return curve;
    }

    public static Tween createEaseOut(int startValue, int endValue, int duration)
    {
        Tween curve;
        (curve = new Tween(startValue, endValue, duration)).mode = 1;
        return curve;
    }

    public final void start()
    {
        startTime = System.currentTimeMillis();
    }

    /**
     * True only once strictly more than duration milliseconds have passed since start.
     */
    public final boolean isFinished()
    {
        if(System.currentTimeMillis() > duration + startTime)
        {
            return true;
        }
        return false;
    }

    public final int getValue()
    {
        if(mode == 1)
        {
            if(isFinished())
            {
                return endValue;
            }
            // Accelerates over the first half of the duration and decelerates over the second.
            FixedPoint total = new FixedPoint(duration);
            FixedPoint elapsed = FixedPoint.min(new FixedPoint(System.currentTimeMillis() - startTime), total);
            // The curve is built for the absolute distance and added to the lower end: rising
            // tweens use elapsed time, falling ones use remaining time from the end value.
            int distance = Math.abs(endValue - startValue);
            FixedPoint half = total.divideBy(2L);
            // Worked in real arithmetic: distance 100 over 200 ms gives half 100 and acceleration
            // 0.01; at 100 ms the first half gives 0.01 * 100 * 100 / 2 = 50, and at 200 ms the
            // second gives (-10000 + 40000 - 20000) * 0.01 = 100.
            FixedPoint acceleration = new FixedPoint(distance).divide(half.multiply(half));
            FixedPoint base = half.multiply(half).negate();
            FixedPoint linear = half.multiply(elapsed).scale(2L);
            FixedPoint quadratic = elapsed.multiply(elapsed).divideBy(2L);
            int value;
            if(startValue < endValue)
            {
                if(elapsed.isAbove(half))
                {
                    value = startValue + (int)base.add(linear).subtract(quadratic).multiply(acceleration).toInt();
                } else
                {
                    value = startValue + (int)acceleration.multiply(elapsed).multiply(elapsed).divideBy(2L).toInt();
                }
            } else
            {
                FixedPoint remaining;
                if((remaining = total.subtract(elapsed)).isAbove(half))
                {
                    value = endValue + (int)base.add(half.multiply(remaining).scale(2L)).subtract(remaining.multiply(remaining).divideBy(2L)).multiply(acceleration).toInt();
                } else
                {
                    value = endValue + (int)acceleration.multiply(remaining).multiply(remaining).divideBy(2L).toInt();
                }
            }
            return value;
        }
        if(mode == 2)
        {
            int elapsedMs = (int)(System.currentTimeMillis() - startTime);
            FixedPoint time = new FixedPoint(elapsedMs);
            int offset = (int)FixedPoint.copyOf(null).scale(elapsedMs).subtract(time.multiply(time).divide(new FixedPoint(2L)).multiply(null)).toInt();
            if(((FixedPoint)null).lessThan(FixedPoint.ZERO))
            {
                offset = -offset;
            }
            return offset + startValue;
        }
        if(isFinished())
        {
            return endValue;
        }
        // Linear: start + elapsed / duration * distance, clamped so it never passes the end; 0 to
        // 100 over 200 ms reads 25 at 50 ms.
        FixedPoint total = new FixedPoint(duration);
        FixedPoint elapsed = new FixedPoint(System.currentTimeMillis() - startTime);
        int distance = endValue - startValue;
        int value = (int)(startValue + elapsed.divide(total).scale(distance).toInt());
        if(endValue < startValue)
        {
            return Math.max(endValue, value);
        }
        return Math.min(endValue, value);
    }
}
