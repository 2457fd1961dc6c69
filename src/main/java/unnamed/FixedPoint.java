package unnamed;

/**
 * Decimal fixed-point number: the value is mantissa * 10^exponent. Division keeps about 16
 * significant digits; toInt truncates toward zero.
 */
public final class FixedPoint
{
    public static final FixedPoint ZERO = new FixedPoint(0L);

    public static final FixedPoint UNIT = new FixedPoint(1L);

    /**
     * LIMIT is 10^17. Mantissas are kept within plus or minus LIMIT, so a sum of two of them, or
     * one times ten, still fits a long.
     */
    private static final long LIMIT = 100000000000000000L;

    private long mantissa;

    private int exponent;

    public FixedPoint(long value)
    {
        this(value, 0L);
    }

    public FixedPoint(long mantissa, long exp10)
    {
        this.mantissa = mantissa;
        this.exponent = (int)exp10;
        normalize();
    }

    /**
     * Brings the mantissa within LIMIT by dropping low digits (truncating toward zero), then
     * strips trailing zeros. This gives each value one form, e.g. (1200, -3) becomes (12, -1).
     */
    private void normalize()
    {
        while(mantissa > LIMIT || mantissa < -LIMIT)
        {
            mantissa /= 10;
            exponent++;
        }
        // This check must come first: 0 % 10 is 0, so the loop below would never end on zero. Zero
        // always gets exponent 0.
        if(mantissa == 0)
        {
            exponent = 0;
            return;
        }
        while(mantissa % 10 == 0)
        {
            mantissa /= 10;
            exponent++;
        }
    }

    /**
     * A count of zero or less gives 1. Results past 10^18 do not fit a long.
     */
    private static long pow10(int n)
    {
        long p = 1;
        while(n-- > 0)
        {
            p *= 10;
        }
        return p;
    }

    /**
     * Mantissa of this value expressed with the given smaller exponent, or the value dropped to
     * that exponent's precision when it would overflow.
     */
    private static long at(FixedPoint f, int exp)
    {
        long m = f.mantissa;
        // E.g. mantissa 12 at exponent 0 taken to exponent -2 gives 1200.
        for(int e = f.exponent; e > exp; e--)
        {
            m *= 10;
        }
        return m;
    }

    /**
     * The common exponent of two values: the smaller one, raised while the larger mantissa would
     * overflow.
     */
    private static int commonExponent(FixedPoint a, FixedPoint b)
    {
        int exp = Math.min(a.exponent, b.exponent);
        int top = Math.max(a.exponent, b.exponent);
        long big = (a.exponent > b.exponent ? a : b).mantissa;
        // Raises the common exponent until the larger-exponent mantissa, shifted down to it, stays
        // within LIMIT. The smaller value then loses low digits in rescale.
        while(top > exp && exceeds(big, top - exp))
        {
            exp++;
        }
        return exp;
    }

    private static boolean exceeds(long m, int digits)
    {
        // m is a normalized mantissa, so abs is at most LIMIT before each multiply, and ten times
        // LIMIT fits a long.
        long abs = Math.abs(m);
        for(int i = 0; i < digits; i++)
        {
            abs *= 10;
            if(abs > LIMIT)
            {
                return true;
            }
        }
        return false;
    }

    private static long rescale(FixedPoint f, int exp)
    {
        if(f.exponent >= exp)
        {
            return at(f, exp);
        }
        // Truncates toward zero, e.g. mantissa 123 at exponent -2 taken to exponent 0 gives 1.
        return f.mantissa / pow10(exp - f.exponent);
    }

    public final FixedPoint add(FixedPoint other)
    {
        int exp = commonExponent(this, other);
        // Both rescaled mantissas are at most LIMIT, so their sum fits. The constructor normalizes
        // it again.
        return new FixedPoint(rescale(this, exp) + rescale(other, exp), exp);
    }

    public final FixedPoint subtract(FixedPoint other)
    {
        return add(other.negate());
    }

    public final FixedPoint negate()
    {
        return new FixedPoint(-mantissa, exponent);
    }

    public final FixedPoint multiply(FixedPoint other)
    {
        long a = mantissa;
        long b = other.mantissa;
        int exp = exponent + other.exponent;
        // Drop the least significant digits until the product fits.
        while(a != 0 && b != 0 && Math.abs(a) > LIMIT / Math.abs(b))
        {
            // Each step drops a digit from the larger factor and moves the lost power of ten into
            // exp.
            if(Math.abs(a) > Math.abs(b))
            {
                a /= 10;
            } else
            {
                b /= 10;
            }
            exp++;
        }
        // A zero factor skips the loop. The zero product normalizes to exponent 0.
        return new FixedPoint(a * b, exp);
    }

    public final FixedPoint multiply(long factor)
    {
        return multiply(new FixedPoint(factor));
    }

    public final FixedPoint multiply(int factor)
    {
        return multiply(new FixedPoint(factor));
    }

    public final FixedPoint scale(long factor)
    {
        return multiply(new FixedPoint(factor));
    }

    /**
     * Division by zero throws ArithmeticException.
     */
    public final FixedPoint divide(FixedPoint other)
    {
        if(other.mantissa == 0)
        {
            throw new ArithmeticException("/ by zero");
        }
        // exp drops by one for every digit the loop adds. E.g. 1/4: quotient 0 rem 1, then 2 rem
        // 2, then 25 rem 0, exp -2, which is 0.25.
        int exp = exponent - other.exponent;
        long quotient = 0;
        long remainder = mantissa;
        // Long division digit by digit until about 17 significant digits are reached.
        quotient = remainder / other.mantissa;
        remainder = remainder % other.mantissa;
        while(remainder != 0 && Math.abs(quotient) < LIMIT / 10)
        {
            // Stops before remainder * 10 could overflow a long.
            if(Math.abs(remainder) > Long.MAX_VALUE / 10)
            {
                break;
            }
            remainder *= 10;
            quotient = quotient * 10 + remainder / other.mantissa;
            remainder = remainder % other.mantissa;
            exp--;
        }
        return new FixedPoint(quotient, exp);
    }

    public final FixedPoint divideBy(long divisor)
    {
        return divide(new FixedPoint(divisor));
    }

    /**
     * This value divided by the given integer; UNIT.ofLong(2) is one half.
     */
    public final FixedPoint ofLong(long divisor)
    {
        return divideBy(divisor);
    }

    private int compareTo(FixedPoint other)
    {
        // The sign of the difference's mantissa is the sign of the difference.
        long diff = subtract(other).mantissa;
        return diff > 0 ? 1 : (diff < 0 ? -1 : 0);
    }

    public final boolean isAbove(FixedPoint other)
    {
        return compareTo(other) > 0;
    }

    public final boolean lessThan(FixedPoint other)
    {
        return compareTo(other) < 0;
    }

    public static FixedPoint min(FixedPoint a, FixedPoint b)
    {
        // Equal values return a.
        return b.lessThan(a) ? b : a;
    }

    public static FixedPoint copyOf(FixedPoint f)
    {
        return new FixedPoint(f.mantissa, f.exponent);
    }

    /**
     * Truncated toward zero, e.g. 2.9 gives 2 and -2.9 gives -2.
     */
    public final long toInt()
    {
        if(exponent >= 0)
        {
            return mantissa * pow10(exponent);
        }
        // 10^19 does not fit a long. With at most 17 mantissa digits, such a value is below one in
        // magnitude, so it truncates to 0.
        if(exponent < -18)
        {
            return 0;
        }
        return mantissa / pow10(-exponent);
    }
}
