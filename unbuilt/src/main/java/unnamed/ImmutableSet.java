/*
 * Immutable sets built by hashing elements into a power-of-two table with linear probing. The
 * factories return the empty set, a singleton or a RegularImmutableSet depending on how many
 * distinct elements there are, and construct does the deduplication and sizing. chooseTableSize
 * keeps the load at 0.7 or less. equals can reject early on cached hash codes, and asList is built
 * once and cached.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;

/**
 * Immutable set backed by an open-addressed hash table.
 */
public abstract class ImmutableSet extends AbstractCollection implements Set {
	
	/**
	 * All elements are copied into one new array, so construct can deduplicate in place without
	 * touching the caller's others array.
	 */
	public static ImmutableSet of(Object e1, Object e2, Object e3, Object e4, Object e5, Object e6, Object... others) {
		Object[] array = new Object[others.length + 6];
		array[0] = e1;
		array[1] = e2;
		array[2] = e3;
		array[3] = e4;
		array[4] = e5;
		array[5] = e6;
		System.arraycopy(others, 0, array, 6, others.length);
		return ImmutableSet.construct((Object[]) array, array.length);
	}

	/**
	 * Presizes the builder's table for the expected count, so 10 gives a table of 16. A negative
	 * size is rejected.
	 */
	public static ImmutableSetBuilder builder(int valueForLong) {
		CollectionPreconditions.checkNonnegative(valueForLong, "expectedSize");
		ImmutableSetBuilder builder = new ImmutableSetBuilder(valueForLong);
		builder.table = new Object[ImmutableSet.chooseTableSize(valueForLong)];
		return builder;
	}

	public static ImmutableSet copyOf(Set listener) {
		// An immutable set that is neither sorted nor a partial view is returned as it is; any
		// other set is copied through toArray.
		if (listener instanceof ImmutableSet && !(listener instanceof SortedSet)) {
			ImmutableSet tmpSet = (ImmutableSet) listener;
			if (!tmpSet.isPartialView()) {
				return tmpSet;
			}
		}
	    Object[] array = listener.toArray();
	    return construct(array, array.length);
	 	}
	
	public static ImmutableSet ofArray(Object[] content) {
		// The zero and one cases skip hashing. Longer arrays are cloned first because construct
		// rewrites the array it is given.
		switch (content.length) {
			case 0:
				return RegularImmutableSet.EMPTY;
			case 1:
			Object oneNode = content[0];
				return new SingletonImmutableSet(oneNode);
			default:
				return construct((Object[]) content.clone(), content.length);
		}
	}

	// Inserts the first hint elements into a hash table; duplicates are dropped
	// and the unique elements are compacted to the front of the array.
	public static ImmutableSet construct(Object[] elements, int hint) {
		// hint counts the leading elements to use: 0 gives EMPTY and 1 gives a singleton, with no
		// table built.
		if (hint != 0) {
			if (hint != 1) {
				int tableSize = chooseTableSize(hint);
				Object[] table = new Object[tableSize];
				int mask = tableSize - 1;
				int i = 0;
				int trackHashCode = 0;
				int uniqueCount = 0;
				while (i < hint) {
					Object itemAt = elements[i];
					ElementChecks.checkElement(i, itemAt);
					int hash = itemAt.hashCode();
					// The hash is passed through uniqueId before masking, while trackHashCode adds
					// up the raw hashCode values.
					int code = CompilerBridgeImpl.uniqueId(hash);
					while (true) {
						// Probes linearly: with mask 7, code 13 starts at slot 5 and then tries 6,
						// 7 and 0 while each slot holds an unequal element.
						int index = code & mask;
						Object existing = table[index];
						if (existing == null) {
							// New elements move to index uniqueCount, so the unique elements
							// collect at the front in the order first seen. An equal element falls
							// through and is skipped.
							elements[uniqueCount] = itemAt;
							table[index] = itemAt;
							trackHashCode += hash;
							uniqueCount++;
						} else if (!existing.equals(itemAt)) {
							code++;
							continue;
						}
						i++;
						break;
					}
				}
				// Slots past the unique elements are nulled, so duplicates leave no stray
				// references.
				Arrays.fill(elements, uniqueCount, hint, null);
				if (uniqueCount == 1) {
					Object itself = elements[0];
					Objects.requireNonNull(itself);
					return new SingletonImmutableSet(itself);
				}
				int halfTable = tableSize / 2;
				// When duplicates shrink the set enough, construct runs again. Eight elements get
				// a table of 16, but with only 2 unique ones chooseTableSize(2) is 4, which is
				// below 8.
				if (ImmutableSet.chooseTableSize(uniqueCount) < halfTable) {
					return construct(elements, uniqueCount);
				}
				int len = elements.length;
				// The array is trimmed only when the unique elements fill less than three quarters
				// of it. With length 8 and 5 unique elements, 5 < 6, so it is copied down to 5.
				Object[] trackIter = uniqueCount < (len >> 1) + (len >> 2) ?
						Arrays.copyOf(elements, uniqueCount) : elements;
				return new RegularImmutableSet(trackHashCode, mask, uniqueCount, trackIter, table);
			}
			Object itself = elements[0];
			Objects.requireNonNull(itself);
			return new SingletonImmutableSet(itself);
		}
		return RegularImmutableSet.EMPTY;
	}

  @Override
  public final boolean equals(Object object) {
    // Two regular sets with different cached hash codes cannot be equal, which avoids a full
    // comparison; in every other case setEquals decides.
    if (object == this) {
      return true;
    } else if (object instanceof ImmutableSet && this instanceof RegularImmutableSet
      && object instanceof RegularImmutableSet && hashCode() != object.hashCode()) {
      return false;
    }
    return CoroutineIntrinsics.setEquals(this, object);
  }

  @Override
  public int hashCode() {
    return CoroutineIntrinsics.setHashCode(this);
  }

  @Override
  public ImmutableList asList() {
    ImmutableList prev;
	// The list view is built on the first call and then reused, and the transient field keeps it
	// out of serialized form.
	return (prev = asListCache) == null ? (asListCache = createAsList()) : prev;
  }
  
	public ImmutableList createAsList() {
		Object[] node0 = toArray(AbstractCollection.EMPTY_ARRAY);
		ListBuilder str = ImmutableList.BUILDER;
		return ImmutableList.fromArray(node0, node0.length);
	}

  private static final double DESIRED_TABLE_LOAD_FACTOR = .7;
  private static final int CUTOFF = 1073741824;
  public static final int RUNTIME11;
  public transient ImmutableList asListCache;

  static {
    RUNTIME11 = 0;
  }

	public static int chooseTableSize(int esize) {
	    esize = Math.max(esize, 2);
	    if (esize < 751619276) {
	      // Doubles from the highest power of two below esize until 0.7 of it reaches esize. For
	      // 100, highestOneBit(99) is 64; 128 gives 89.6, which is below 100, so the result is
	      // 256.
	      int highestOne = Integer.highestOneBit(esize - 1);
	      do {
	        highestOne += highestOne;
	      } while (highestOne * DESIRED_TABLE_LOAD_FACTOR < esize);
	      return highestOne;
	    }
	    // 751619276 is about 0.7 times CUTOFF, so larger sizes get CUTOFF itself, and sizes at
	    // CUTOFF or above fail checkArgument.
	    CharSet.checkArgument(
		  "collection too large"
	      , esize < CUTOFF);
	    return CUTOFF; // The maximum power of two that is positive.
	}
}
