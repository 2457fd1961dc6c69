package unnamed;

/**
 * Sorting for short arrays, which CLDC lacks.
 */
public final class ShortArrayUtil {
    /**
     * Ascending, in place (insertion sort).
     */
    public static void sort(short[] values) {
        // Arrays of length 0 or 1 are left as they are, and a null array throws.
        for (int i = 1; i < values.length; i++) {
            short v = values[i];
            int j = i - 1;
            // The strict > keeps equal values in their original order.
            while (j >= 0 && values[j] > v) {
                values[j + 1] = values[j];
                j--;
            }
            values[j + 1] = v;
        }
    }
}
