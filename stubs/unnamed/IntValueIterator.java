// Stand-in for kotlin.collections.IntIterator under another renamed name.
package unnamed;

public abstract class IntValueIterator extends IntIteratorBase {
}
