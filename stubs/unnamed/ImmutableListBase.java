// Stand-in for the array-backed part of Guava's ImmutableList under a renamed name: the base that the renamed
// array list fills in.
package unnamed;

public abstract class ImmutableListBase extends ImmutableList {
    public final int flags;

    public ImmutableListBase(int flags) {
        this.flags = flags;
    }

    public abstract int copyIntoArray(Object[] target);

    public abstract int arrayEnd();

    public abstract int arrayStart();

    public abstract Object[] backingArray();
}
