/*
 * Builds an immutable set, keeping an open-addressing hash table beside the element array so that
 * duplicates are dropped as they arrive and build can reuse the table. Once the table is missing
 * or too small, elements are only appended, and build removes duplicates through
 * ImmutableSet.construct.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public final class HashedSetBuilder extends ArrayCollectionBuilder {
   public Object[] hashTable;
   public int hashSum;

   @Override
   public final ArrayCollectionBuilder add(Object element) {
      this.insert(element);
      return this;
   }

   public final void insert(Object element) {
      element.getClass();
      // A table too small for the current size is dropped; from then on, insert appends every
      // element without checking for duplicates.
      if (this.hashTable == null || ImmutableSet.chooseTableSize(this.size) > this.hashTable.length) {
         this.hashTable = null;
         this.append(element);
         return;
      } else {
    	 // length - 1 serves as a bit mask, so the table length is taken to be a power of two;
    	 // probing starts at the smeared hash and steps one slot at a time, wrapping around.
    	 int mask = this.hashTable.length - 1;
         final int hash = element.hashCode();
         for (int index = HashSpreader.smear(hash);; ++index) {
            int slot = index & mask;
            Object existing = this.hashTable[slot];
            if (existing == null) {
               this.hashTable[slot] = element;
               // hashSum gains each distinct element's hash exactly once.
               this.hashSum += hash;
               this.append(element);
               break;
            }

            if (existing.equals(element)) {
               break;
            }
         }

      }
   }

   public final void addAll(Iterable iterable) {
      iterable.getClass();
      if (this.hashTable == null) {
         appendAll(iterable);
         return;
      }

      Iterator iterator = iterable.iterator();

      while (iterator.hasNext()) {
         Object element = iterator.next();
         this.insert(element);
      }
   }
   public final ImmutableSet build() {
      int count = this.size;
      ImmutableSet immutableSet;
      switch (count) {
         case 0:
            return RegularImmutableSet.EMPTY;
         case 1:
        	Object element = this.contents[0];
            element.getClass();
            return new SingletonImmutableSet(element);
         default:
            if (this.hashTable != null && ImmutableSet.chooseTableSize(count) == this.hashTable.length) {
               // For example, with a 16-slot array the trim limit is 8 + 4 = 12, so 10 elements
               // are copied into a 10-slot array, while 12 keep the original array.
               int length = this.contents.length;
               // trims the element array when more than a quarter of it is unused
               Object[] elements = this.size < (length >> 1) + (length >> 2) ? Arrays.copyOf(this.contents, this.size) : this.contents;
               immutableSet = new RegularImmutableSet(this.hashSum, this.hashTable.length - 1, this.size, elements, this.hashTable);
            } else {
               immutableSet = ImmutableSet.construct(this.contents, this.size);
               // construct drops duplicates, so size shrinks to the distinct count.
               this.size = immutableSet.size();
            }

            // The returned set may share contents and the table with this builder, so forceCopy is
            // set and the table is dropped.
            forceCopy = true;
            this.hashTable = null;
            return immutableSet;
      }
   }
   public HashedSetBuilder(int capacity) {
      super(capacity);
   }
}
