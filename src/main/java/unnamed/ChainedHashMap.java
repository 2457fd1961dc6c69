/*
 * Maps non-null keys to non-null values in an array of singly linked chains of HashEntry nodes,
 * each node keeping its key's hash. put, get and remove all pick a bucket from the hash with the
 * sign bit cleared, by mask when the table length is a power of two and by remainder otherwise,
 * then walk the chain with equals. put grows the table through rehash once the fill percentage
 * passes loadFactor. count tracks the stored entries for size and for sizing the key and value
 * arrays.
 */
package unnamed;

public class ChainedHashMap {
    HashEntry[] buckets;
    int count;
    private final int loadFactor;
    private final boolean powerOfTwo;

    public ChainedHashMap() {
        this(16, 75);
    }

    /**
     * Sizes the table to length*100/loadFactor; for example, 16 and 75 give 21 slots. The loop
     * finds the smallest power of two at least that size only to set powerOfTwo, which for 21 is
     * false (32 != 21), so 21 stays the length. A length of 3 with 75 gives 4, which is a power of
     * two. A loadFactor of zero throws ArithmeticException here.
     */
    public ChainedHashMap(int length, final int loadFactor) {
        if (length <= 0) {
            throw new IllegalArgumentException();
        }
        length = length * 100 / loadFactor;
        int n;
        for (n = 1; length > n; n <<= 1) {
        }
        this.powerOfTwo = (n == length);
        this.buckets = new HashEntry[length];
        this.loadFactor = loadFactor;
    }

    public Object put(final Object key, final Object value) {
        if (key == null || value == null) {
            throw new IllegalArgumentException(new StringBuffer().append("HashMap cannot accept null key [").append(key).append("] or value [").append(value).append("].").toString());
        }
        // Uses integer percent and runs before inserting, even when the key already exists and
        // only its value will change. With 21 buckets and loadFactor 75, count 15 gives 71, but
        // count 16 gives 76 and triggers a rehash.
        if (this.count * 100 / this.buckets.length > this.loadFactor) {
            this.rehash();
        }
        final int hashCode = key.hashCode();
        int index;
        if (this.powerOfTwo) {
            // Clearing the sign bit keeps the index non-negative, and the mask equals a remainder
            // only because the length is a power of two.
            index = ((hashCode & Integer.MAX_VALUE) & this.buckets.length - 1);
        } else {
            index = ((hashCode & Integer.MAX_VALUE) % this.buckets.length);
        }
        HashEntry entry = this.buckets[index];
        if (entry == null) {
            this.buckets[index] = new HashEntry(hashCode, key, value);
            this.count++;
            return null;
        }
        HashEntry last;
        do {
            // An equal key keeps its node and place in the chain; only the value is swapped and
            // the old one returned, so count does not change.
            if (entry.key.equals(key)) {
                final Object previous = entry.value;
                entry.value = value;
                return previous;
            }
            last = entry;
            entry = entry.next;
        } while (entry != null);
        // A new key goes to the tail of its chain.
        last.next = new HashEntry(hashCode, key, value);
        this.count++;
        return null;
    }

    public Object get(final Object key) {
        if (key == null) {
            throw new IllegalArgumentException();
        }
        int index;
        if (this.powerOfTwo) {
            index = ((key.hashCode() & Integer.MAX_VALUE) & this.buckets.length - 1);
        } else {
            index = ((key.hashCode() & Integer.MAX_VALUE) % this.buckets.length);
        }
        HashEntry entry = this.buckets[index];
        if (entry == null) {
            return null;
        }
        do {
            if (entry.key.equals(key)) {
                return entry.value;
            }
            entry = entry.next;
        } while (entry != null);
        return null;
    }

    public Object remove(final Object key) {
        if (key == null) {
            throw new IllegalArgumentException();
        }
        int index;
        if (this.powerOfTwo) {
            index = ((key.hashCode() & Integer.MAX_VALUE) & this.buckets.length - 1);
        } else {
            index = ((key.hashCode() & Integer.MAX_VALUE) % this.buckets.length);
        }
        HashEntry entry = this.buckets[index];
        if (entry == null) {
            return null;
        }
        HashEntry previous = null;
        do {
            if (entry.key.equals(key)) {
                // Removing the head must rewrite the bucket slot itself; further down, the
                // predecessor is relinked past the node.
                if (previous == null) {
                    this.buckets[index] = entry.next;
                } else {
                    previous.next = entry.next;
                }
                --this.count;
                return entry.value;
            }
            previous = entry;
            entry = entry.next;
        } while (entry != null);
        return null;
    }

    public boolean isEmpty() {
        return this.count == 0;
    }

    public int size() {
        return this.count;
    }

    public Object[] getValues() {
        return this.getValues(new Object[this.count]);
    }

    /**
     * The array must hold at least count elements or an ArrayIndexOutOfBoundsException is thrown.
     * Values come out in bucket order and then chain order, not insertion order.
     */
    public Object[] getValues(final Object[] array) {
        int n = 0;
        for (int i = 0; i < this.buckets.length; ++i) {
            for (HashEntry entry = this.buckets[i]; entry != null; entry = entry.next) {
                array[n] = entry.value;
                ++n;
            }
        }
        return array;
    }

    public Object[] getKeys() {
        return this.getKeys(new Object[this.count]);
    }

    /**
     * Walks the buckets and chains in the same order as getValues, so for an unchanged map the
     * i-th key pairs with the i-th value.
     */
    public Object[] getKeys(final Object[] array) {
        int n = 0;
        for (int i = 0; i < this.buckets.length; ++i) {
            for (HashEntry entry = this.buckets[i]; entry != null; entry = entry.next) {
                array[n] = entry.key;
                ++n;
            }
        }
        return array;
    }

    /**
     * Starts from Object.toString's class-and-hash form and lists one value per line. The 23 chars
     * per entry only sets the initial buffer capacity.
     */
    public String toString() {
        final StringBuffer sb;
        (sb = new StringBuffer(this.count * 23)).append(super.toString()).append("{\n");
        final Object[] values;
        for (int length = (values = this.getValues()).length, i = 0; i < length; ++i) {
            sb.append(values[i]);
            sb.append('\n');
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * Doubles power-of-two tables and makes others double minus one (21 becomes 41), so powerOfTwo
     * stays correct for the new length. Nodes are relinked, not copied, and indexed from their
     * stored hash. Each node's old next is saved before being cleared, which keeps the walk of the
     * old chain intact while the node becomes the tail of its new chain.
     */
    private void rehash() {
        int n;
        if (this.powerOfTwo) {
            n = this.buckets.length << 1;
        } else {
            n = (this.buckets.length << 1) - 1;
        }
        final HashEntry[] newBuckets = new HashEntry[n];
        for (int i = 0; i < this.buckets.length; ++i) {
            for (HashEntry entry = this.buckets[i]; entry != null;) {
                int index;
                if (this.powerOfTwo) {
                    index = ((entry.hash & Integer.MAX_VALUE) & n - 1);
                } else {
                    index = ((entry.hash & Integer.MAX_VALUE) % n);
                }
                if (newBuckets[index] == null) {
                    newBuckets[index] = entry;
                } else {
                    HashEntry tail = newBuckets[index];
                    while (tail.next != null) {
                        tail = tail.next;
                    }
                    tail.next = entry;
                }
                final HashEntry moved = entry;
                entry = entry.next;
                moved.next = null;
            }
        }
        this.buckets = newBuckets;
    }
}
