// Stand-in for a library internal that only a library role of the merged SharedUtils class uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class tz0 {
    public static Object m(Object coroutine, boolean flag, Object receiver, lq0 block) { return null; }
    public static void c(kotlin.coroutines.CoroutineContext context) { }
}
