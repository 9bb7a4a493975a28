/*
 * Maps long keys to values in two parallel arrays sorted by key, with lookups done by binary
 * search over the first size slots. Slots whose value is the shared TOMBSTONE count as absent.
 * needsGarbageCollection signals that such holes may exist, and size, keyAt, valueAt and the
 * growth paths of put and insert first compact live entries to the front. put appends directly for
 * keys above the current last key and otherwise falls back to insert.
 */
package unnamed;

import java.util.Arrays;

public final class LongSparseArray implements Cloneable {
  public boolean needsGarbageCollection;

  public int size;

  public long[] keys;

  public Object[] values;

  public LongSparseArray() {
    // Round the initial capacity up to an allocation-friendly size
    int capacity = 80;
    // Takes the smallest 2^k - 12 that is at least 80 and divides it by 8: 2^7 - 12 = 116 is the
    // first such value, giving 116 / 8 = 14 slots.
    for (int exponent = 4; exponent < 32; exponent++) {
      int candidate = (1 << exponent) - 12;
      if (80 <= candidate) {
        capacity = candidate;
        break;
      }
    }
    capacity /= 8;

    this.keys = new long[capacity];
    this.values = new Object[capacity];
  }

  public final void put(long key, Long value) {
    int count = this.size;
    // Fast path for ascending keys, which appends without a search; the empty check also keeps
    // keys[count - 1] from being read when nothing is stored.
    if (count == 0 || key > this.keys[count - 1]) {
      if (this.needsGarbageCollection) {
        long[] keys = this.keys;
        // Compaction keeps the relative order of entries, so the new key is still greater than
        // every remaining key and can still be appended.
        if (count >= keys.length) {
          // Compact out deleted entries before growing
          Object[] values = this.values;
          int live = 0;
          for (int index = 0; index < count; ++index) {
            Object entry = values[index];
            if (entry != RangeUtils.TOMBSTONE) {
              if (index != live) {
                keys[live] = keys[index];
                values[live] = entry;
                values[index] = null;
              }

              ++live;
            }
          }

          this.needsGarbageCollection = false;
          this.size = live;
        }
      }

      int end = this.size;
      if (end >= this.keys.length) {
        // With 14 full slots, for example, (14 + 1) * 8 = 120 rounds up to 2^8 - 12 = 244, and 244
        // / 8 = 30 slots.
        int capacity = (1 + end) * 8;
        for (int exponent = 4; exponent < 32; exponent++) {
          int candidate = (1 << exponent) - 12;
          if (capacity <= candidate) {
            capacity = candidate;
            break;
          }
        }
        capacity /= 8;
        this.keys = Arrays.copyOf(this.keys, capacity);
        this.values = Arrays.copyOf(this.values, capacity);
      }

      this.keys[end] = key;
      this.values[end] = value;
      this.size = end + 1;
      return;
    }

    this.insert(value, key);
  }

  /**
   * Nulls only the values so they can be collected. Stale keys stay in the array but are ignored
   * once size is 0, and the capacity is kept.
   */
  public final void clear() {
    int count = this.size;
    Object[] values = this.values;
    for (int index = 0; index < count; ++index) {
      values[index] = null;
    }

    this.size = 0;
    this.needsGarbageCollection = false;
  }

  @Override
  public final LongSparseArray clone() {
    // The clone gets its own key and value arrays, but the stored values themselves are shared.
    // Since the class is Cloneable, super.clone does not throw CloneNotSupportedException.
    try {
      Object obj = super.clone();
      LongSparseArray longSparseArray = (LongSparseArray) obj;
      longSparseArray.keys = (long[]) this.keys.clone();
      longSparseArray.values = (Object[]) this.values.clone();
      return longSparseArray;
    } catch (final Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * A non-negative search result is a hit. A hit holding TOMBSTONE returns null, just like a miss
   * or a stored null.
   */
  public final Object get(long key) {
    int index = ContextRefs.binarySearch(this.keys, this.size, key);
    if (index >= 0) {
      Object[] values = this.values;
      if (values[index] != RangeUtils.TOMBSTONE) {
        return values[index];
      }
    }
    return null;
  }

  /**
   * Uses the same lookup as get, but a miss or a tombstone returns the boxed Long -1 instead of
   * null.
   */
  public final Object getOrDefault(long key) {
    int i = ContextRefs.binarySearch(this.keys, this.size, key);
    if (i >= 0) {
      Object[] values = this.values;
      if (values[i] != RangeUtils.TOMBSTONE) {
        return values[i];
      }
    }
    return -1L;
  }

  public final long keyAt(int i) {
    if (i < 0 || i >= this.size) {
      ArgChecker.fail(IdUtils.appendInt(i, "Expected index to be within 0..size()-1, but was "));
      return 0;
    }

    int count = this.size;
    Object[] values;
    // Compacts the holes first, so i counts only live entries in ascending key order.
    if (this.needsGarbageCollection) {
      long[] keys = this.keys;
      values = this.values;
      int live = 0;
      for (int index = 0; index < count; ++index) {
        Object entry = values[index];
        if (entry != RangeUtils.TOMBSTONE) {
          if (index != live) {
            keys[live] = keys[index];
            values[live] = entry;
            values[index] = null;
          }

          ++live;
        }
      }

      this.needsGarbageCollection = false;
      this.size = live;
    }

    return this.keys[i];
  }

  /**
   * Replaces the value on an exact hit. Otherwise ~binarySearch gives the insertion point; a
   * search result of -3, for example, means index 2.
   */
  public final void insert(Object value, long key) {
    Object tombstone = RangeUtils.TOMBSTONE;
    int binarySearch = ContextRefs.binarySearch(this.keys, this.size, key);
    if (binarySearch >= 0) {
      this.values[binarySearch] = value;
      return;
    }

    int i = ~binarySearch;
    int length = this.size;
    if (i < length) {
      Object[] values = this.values;
      // A tombstone at the insertion point is reused in place without shifting, because the new
      // key still lies between its neighbours.
      if (values[i] == tombstone) {
        this.keys[i] = key;
        values[i] = value;
        return;
      }
    }

    if (this.needsGarbageCollection) {
      long[] keys = this.keys;
      if (length >= keys.length) {
        Object[] values = this.values;
        int live = 0;
        for (int index = 0; index < length; ++index) {
          Object o = values[index];
          if (o != tombstone) {
            if (index != live) {
              keys[live] = keys[index];
              values[live] = o;
              values[index] = null;
            }
            ++live;
          }
        }
        this.needsGarbageCollection = false;
        this.size = live;
        // Compaction moved entries, so the insertion point is searched again over the live
        // entries.
        i = ~ContextRefs.binarySearch(this.keys, live, key);
      }
    }

    int size = this.size;
    if (size >= this.keys.length) {
      int capacity = (size + 1) * 8;
      for (int exponent = 4; exponent < 32; exponent++) {
        int candidate = (1 << exponent) - 12;
        if (capacity <= candidate) {
          capacity = candidate;
          break;
        }
      }
      capacity /= 8;
      this.keys = Arrays.copyOf(this.keys, capacity);
      this.values = Arrays.copyOf(this.values, capacity);
    }

    // Moves the entries at i through size - 1 one slot right in both arrays to free index i.
    final int moved = this.size - i;
    if (moved != 0) {
      final long[] keys = this.keys;
      System.arraycopy(keys, i, keys, i + 1, moved);
      Object[] values = this.values;
      StringUtils.copyRange(i + 1, i, this.size, values, values);
    }
    this.keys[i] = key;
    this.values[i] = value;
    ++this.size;
  }

  public final int size() {
    // Compacts first, so the count leaves out entries that hold TOMBSTONE.
    if (this.needsGarbageCollection) {
      int count = this.size;
      long[] keys = this.keys;
      Object[] values = this.values;
      int live = 0;
      for (int index = 0; index < count; ++index) {
        Object entry = values[index];
        if (entry != RangeUtils.TOMBSTONE) {
          if (index != live) {
            keys[live] = keys[index];
            values[live] = entry;
            values[index] = null;
          }

          ++live;
        }
      }

      this.needsGarbageCollection = false;
      this.size = live;
    }

    return this.size;
  }

  public final Object valueAt(int i) {
    if (i < 0 || i >= this.size) {
      ArgChecker.fail(IdUtils.appendInt(i, "Expected index to be within 0..size()-1, but was "));
      return null;
    }

    int count = this.size;
    Object[] values;
    // Compacts the same way as keyAt, so index i refers to the i-th live entry.
    if (this.needsGarbageCollection) {
      long[] keys = this.keys;
      values = this.values;
      int live = 0;
      for (int index = 0; index < count; ++index) {
        Object entry = values[index];
        if (entry != RangeUtils.TOMBSTONE) {
          if (index != live) {
            keys[live] = keys[index];
            values[live] = entry;
            values[index] = null;
          }

          ++live;
        }
      }

      this.needsGarbageCollection = false;
      this.size = live;
    }

    return this.values[i];
  }

  @Override
  public final String toString() {
    // size() compacts the arrays, so the loop over this.size below sees only live entries.
    if (this.size() <= 0) {
      return "{}";
    }

    // Reserves 28 characters per entry as the builder's starting capacity.
    StringBuilder builder = new StringBuilder(this.size * 28);
    builder.append('{');

    int count = this.size;
    for (int i = 0; i < count; i++) {
      if (i > 0) {
        builder.append(", ");
      }

      builder.append(this.keyAt(i));
      builder.append('=');
      Object value = this.valueAt(i);
      if (value != builder) {
        builder.append(value);
        continue;
      }

      builder.append("(this Map)");
    }

    builder.append('}');
    return builder.toString();
  }

  /**
   * The unchecked generic cast lets a checked throwable escape without being declared, and the
   * return type lets callers write throw rethrow(...).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
