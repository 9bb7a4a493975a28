// Stand-in for Guava internals, used only by a library role of ImmutableHashSet.
package unnamed;

public class ElementChecker {
    public static void checkElementNotNull(int a0, Object a1) { }
}
