// Stand-in for Guava internals, used only by a library role of ImmutableHashSet.
package unnamed;

public class SetBuilder {
    public Object hashTable;
    public SetBuilder(int a0) {}
    public SetBuilder() {}
}
