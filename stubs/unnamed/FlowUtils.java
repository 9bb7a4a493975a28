// Stand-in for renamed library helpers (kotlinx-coroutines / DataStore internals, Material checks) that library roles of
// the merged classes call; appendName is the compiler-made join step of PathLabelSupplier: one item record and its "$" separator.
package unnamed;

public class FlowUtils {
    public static void logError(String a0, IllegalArgumentException a1) { }
    public static void d(String a0, boolean a1) { }
    public static void e(int a0) { }
    public static Object errorOf(int a0, String a1, Object a2) { return null; }
    public static void appendName(StringBuilder a0, PathItem a1) {
        a0.append(a1).append('$');
        // A joined path's start and end follow it (numbered so by ImportUtil.prepareItems); loading links them back.
        if (a1 instanceof JoinedShape) {
            appendName(a0, ((JoinedShape) a1).startShape);
            appendName(a0, ((JoinedShape) a1).endShape);
        }
    }
    public static Object firstOrNull(kotlinx.coroutines.flow.Flow flow, kotlin.coroutines.Continuation continuation) { return kotlinx.coroutines.flow.FlowKt.firstOrNull(flow, continuation); }
}
