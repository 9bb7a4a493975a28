// Stand-in for Firebase Auth internals, used only by a library role of MultiHandler.
package unnamed;

public class HttpDispatcher {
    public static void post(Object a0, Object a1, Object a2, Object a3, RequestExecutor a4) { }
}
