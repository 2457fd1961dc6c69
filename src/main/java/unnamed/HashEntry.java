package unnamed;

/**
 * One key/value pair of SimpleHashMap and ChainedHashMap, chained through next within a bucket.
 */
final class HashEntry {
    /**
     * hash and key are final, so an entry's bucket never changes; only value and next do.
     */
    final int hash;
    final Object key;
    Object value;
    HashEntry next;

    HashEntry(final int hash, final Object key, final Object value) {
        this.hash = hash;
        this.key = key;
        this.value = value;
    }
}
