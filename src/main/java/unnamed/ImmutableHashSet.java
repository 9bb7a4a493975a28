/*
 * Builds immutable hash sets from arrays, builders and other sets, and picks an empty,
 * single-element or table-backed result. construct removes duplicates in place while it fills an
 * open-addressing table sized by chooseTableSize. When duplicates leave that table oversized,
 * construct runs again on the deduplicated prefix. equals and hashCode work from the set's
 * contents, and asList builds its list once and caches it.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;

public abstract class ImmutableHashSet extends ImmutableCollectionBase implements Set {
    public static final int DEFAULT_FLAGS;
    /**
     * Filled lazily by asList. Because it is transient it is not serialized, and asList rebuilds
     * it whenever it is null.
     */
    public transient ImmutableArrayList asListCache;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Copies the six fixed arguments and the varargs into one new array, so construct can compact
     * it and null out its tail without touching the caller's varargs array.
     */
    public static ImmutableHashSet of(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object... objArr) {
        int length = objArr.length;
        int i = length + 6;
        Object[] objArr2 = new Object[i];
        objArr2[0] = obj;
        objArr2[1] = obj2;
        objArr2[2] = obj3;
        objArr2[3] = obj4;
        objArr2[4] = obj5;
        objArr2[5] = obj6;
        System.arraycopy(objArr, 0, objArr2, 6, length);
        return construct(objArr2, i);
    }

    /**
     * Returns the smallest power of two whose load stays at or below 0.7, treating counts under 2
     * as 2. For 6 elements, highestOneBit(5) << 1 gives 8, but 8 * 0.7 = 5.6 is below 6, so the
     * size doubles to 16. For 5 elements, 8 is kept.
     */
    public static int chooseTableSize(int i) {
        int max = Math.max(i, 2);
        if (max < 751619276) {
            int highestOneBit = Integer.highestOneBit(max - 1) << 1;
            while (((double) highestOneBit) * 0.7d < ((double) max)) {
                highestOneBit <<= 1;
            }
            return highestOneBit;
        }
        // Past the threshold no doubling happens: counts of 2^30 or more fail checkArgument, and
        // any smaller count gets the largest table.
        VectorDrawableLoader.checkArgument("collection too large", max < 1073741824);
        return 1073741824;
    }

    public static ImmutableHashSet copyOf(Set set) {
        // An existing instance is returned as is only when it is neither a SortedSet nor a partial
        // view; every other set is copied through toArray and construct.
        if (!(set instanceof ImmutableHashSet) || (set instanceof SortedSet)) {
            Object[] array = set.toArray();
            return construct(array, array.length);
        }
        ImmutableHashSet regularImmutableSet = (ImmutableHashSet) set;
        if (!regularImmutableSet.isPartialView()) {
            return regularImmutableSet;
        }
        Object[] array2 = set.toArray();
        return construct(array2, array2.length);
    }

    public static SetBuilder builderWithExpectedSize(int i) {
        // Rejects a negative size, then presizes the builder's hash table with the same
        // chooseTableSize rule construct uses.
        ArgumentChecks.checkNonnegative(i, "expectedSize");
        SetBuilder setBuilder = new SetBuilder(i);
        setBuilder.hashTable = new Object[chooseTableSize(i)];
        return setBuilder;
    }


    /**
     * Reads only the first i entries of objArr and rewrites them in place: distinct elements are
     * packed to the front in first-seen order and the rest are set to null. The mask i2 is the
     * table size minus one, which works because that size is always a power of two.
     */
    public static ImmutableHashSet construct(Object[] objArr, int i) {
        if (i != 0) {
            if (i != 1) {
                int chooseTableSize = chooseTableSize(i);
                Object[] objArr2 = new Object[chooseTableSize];
                int i2 = chooseTableSize - 1;
                int i3 = 0;
                int i4 = 0;
                for (int i5 = 0; i5 < i; i5++) {
                    Object obj = objArr[i5];
                    ElementChecker.checkElementNotNull(i5, obj);
                    int hashCode = obj.hashCode();
                    int mixHash = HashMixer.mixHash(hashCode);
                    // Open addressing: probe until a free slot or an equal element is found
                    while (true) {
                        int i6 = mixHash & i2;
                        Object obj2 = objArr2[i6];
                        if (obj2 == null) {
                            // i3 counts distinct elements so far and never runs ahead of i5, so
                            // writing back into objArr never overwrites an entry that is still to
                            // be read.
                            objArr[i3] = obj;
                            objArr2[i6] = obj;
                            // Sums the raw hash codes of the distinct elements only; this total is
                            // passed to RegularSet.
                            i4 += hashCode;
                            i3++;
                            break;
                        } else if (obj2.equals(obj)) {
                            break;
                        } else {
                            // Linear probing: the next slot is tried, and the mask wraps the index
                            // back to the start of the table.
                            mixHash++;
                        }
                    }
                }
                Arrays.fill(objArr, i3, i, (Object) null);
                if (i3 == 1) {
                    Object obj3 = objArr[0];
                    Objects.requireNonNull(obj3);
                    return new SingletonSet(obj3);
                } else if (chooseTableSize(i3) < chooseTableSize / 2) {
                    return construct(objArr, i3);
                } else {
                    int length = objArr.length;
                    // Trims the element array when fewer than three quarters of its slots hold
                    // distinct elements. For a length of 8 the limit is 4 + 2 = 6. Otherwise the
                    // array keeps its nulled tail.
                    if (i3 < (length >> 1) + (length >> 2)) {
                        objArr = Arrays.copyOf(objArr, i3);
                    }
                    return new RegularSet(i4, i2, i3, objArr, objArr2);
                }
            } else {
                Object obj4 = objArr[0];
                Objects.requireNonNull(obj4);
                return new SingletonSet(obj4);
            }
        } else {
            return RegularSet.EMPTY;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof ImmutableHashSet) && (this instanceof RegularSet)) {
            ImmutableHashSet other = (ImmutableHashSet) obj;
            // A hash code mismatch proves inequality only when both sides are RegularSet. Every
            // other case falls through to DbUtils.setEquals.
            if ((other instanceof RegularSet) && hashCode() != other.hashCode()) {
                return false;
            }
        }
        return DbUtils.setEquals(this, obj);
    }

    @Override
    public ImmutableArrayList asList() {
        ImmutableArrayList regularImmutableAsList = this.asListCache;
        if (regularImmutableAsList != null) {
            return regularImmutableAsList;
        }
        ImmutableArrayList createAsList = createAsList();
        this.asListCache = createAsList;
        return createAsList;
    }

    @Override
    public int hashCode() {
        return DbUtils.setHashCode(this);
    }

    public ImmutableArrayList createAsList() {
        Object[] array = toArray(ImmutableCollectionBase.EMPTY_ARRAY);
        return ImmutableArrayList.asImmutableList(array, array.length);
    }
}
