// Stand-in for Guava internals, used only by a library role of ImmutableHashSet, MiscUtils.
package unnamed;

public class ArgumentChecks {
    public static void checkNonnegative(int a0, String a1) { }
    public static void checkArgument(boolean a0) { }
    public static void reportUncaught(CoroutineContext context, Throwable exception) { }
}
