package unnamed;

/**
 * Chained hash table that rejects null keys and values. count holds the number of entries across
 * all chains.
 */
public final class SimpleHashMap
{
  private HashEntry[] table;
  private int count;
  private final int loadFactor;
  private final boolean powerOfTwo;

  /**
   * The byte argument is ignored.
   */
  public SimpleHashMap(byte unused)
  {
    this();
  }

  private SimpleHashMap()
  {
    int i = 1;
    while (21 > i)
      i <<= 1;
    // 21 is no power of two, so bucket indexes are taken modulo the table length
    this.powerOfTwo = (21 == i);
    this.table = new HashEntry[21];
    this.loadFactor = 75;
  }

  public final Object put(Object key, Object value)
  {
    if ((key == null) || (value == null))
      throw new IllegalArgumentException(new StringBuffer().append("HashMap cannot accept null key [").append(key).append("] or value [").append(value).append("].").toString());
    // Growth is checked before each put, even one that only replaces a value. With 21 buckets, 16
    // entries give 1600/21 = 76 > 75, so the 17th put rehashes.
    if (this.count * 100 / this.table.length > this.loadFactor)
      rehash();
    int hash = key.hashCode();
    int index;
    // Masking with 0x7FFFFFFF keeps the index non-negative when hashCode is negative.
    if (this.powerOfTwo)
      index = hash & 0x7FFFFFFF & this.table.length - 1;
    else
      index = (hash & 0x7FFFFFFF) % this.table.length;
    HashEntry entry = this.table[index];
    if (entry == null)
    {
      this.table[index] = new HashEntry(hash, key, value);
      this.count += 1;
      return null;
    }
    HashEntry last;
    do
    {
      // Replacing an existing key returns the old value and leaves count unchanged.
      if (entry.key.equals(key))
      {
        Object oldValue = entry.value;
        entry.value = value;
        return oldValue;
      }
      last = entry;
      entry = entry.next;
    }
    while (entry != null);
    last.next = new HashEntry(hash, key, value);
    this.count += 1;
    return null;
  }

  public final Object get(Object key)
  {
    if (key == null)
      throw new IllegalArgumentException();
    int index;
    if (this.powerOfTwo)
      index = key.hashCode() & 0x7FFFFFFF & this.table.length - 1;
    else
      index = (key.hashCode() & 0x7FFFFFFF) % this.table.length;
    HashEntry entry = this.table[index];
    if (entry == null)
      return null;
    do
    {
      if (entry.key.equals(key))
        return entry.value;
      entry = entry.next;
    }
    while (entry != null);
    return null;
  }

  public final Object remove(Object key)
  {
    if (key == null)
      throw new IllegalArgumentException();
    int index;
    if (this.powerOfTwo)
      index = key.hashCode() & 0x7FFFFFFF & this.table.length - 1;
    else
      index = (key.hashCode() & 0x7FFFFFFF) % this.table.length;
    HashEntry entry = this.table[index];
    if (entry == null)
      return null;
    HashEntry previous = null;
    do
    {
      if (entry.key.equals(key))
      {
        if (previous == null)
          this.table[index] = entry.next;
        else
          previous.next = entry.next;
        this.count -= 1;
        return entry.value;
      }
      previous = entry;
      entry = entry.next;
    }
    while (entry != null);
    return null;
  }

  public final boolean isEmpty()
  {
    return this.count == 0;
  }

  public final int size()
  {
    return this.count;
  }

  public final Object[] keys()
  {
    // Keys come out in bucket order, not insertion order.
    Object[] result = new Object[this.count];
    int i = 0;
    int j = 0;
    while (i < this.table.length)
    {
      HashEntry entry = this.table[i];
      do
      {
        if (entry == null)
          break;
        result[j] = entry.key;
        j++;
        entry = entry.next;
      }
      while (entry != null);
      i++;
    }
    return result;
  }

  public final String toString()
  {
    // The capacity is a guess of 23 characters per entry. Only values are listed.
    StringBuffer buffer = new StringBuffer(this.count * 23);
    buffer.append(super.toString()).append("{\n");
    Object[] values = new Object[this.count];
    int i = 0;
    int j = 0;
    while (i < this.table.length)
    {
      HashEntry entry = this.table[i];
      do
      {
        if (entry == null)
          break;
        values[j] = entry.value;
        j++;
        entry = entry.next;
      }
      while (entry != null);
      i++;
    }
    for (Object value : values)
    {
      buffer.append(value);
      buffer.append('\n');
    }
    buffer.append('}');
    return buffer.toString();
  }

  private void rehash()
  {
    int newLength;
    if (this.powerOfTwo)
      newLength = this.table.length << 1;
    else
      newLength = (this.table.length << 1) - 1;
    HashEntry[] newTable = new HashEntry[newLength];
    for (int j = 0; j < this.table.length; j++)
      for (HashEntry entry = this.table[j]; entry != null; )
      {
        int k;
        if (this.powerOfTwo)
          k = entry.hash & 0x7FFFFFFF & newLength - 1;
        else
          k = (entry.hash & 0x7FFFFFFF) % newLength;
        // Entries are appended at the tail, so those sharing a new bucket keep their old relative
        // order.
        HashEntry tail = newTable[k];
        if (tail != null)
        {
          while (tail.next != null)
            tail = tail.next;
          tail.next = entry;
        }
        else
        {
          newTable[k] = entry;
        }
        HashEntry moved = entry;
        entry = entry.next;
        // The moved entry still points into the old chain, so its link is cut after the next entry
        // is saved.
        moved.next = null;
      }
    this.table = newTable;
  }
}
