// Stand-in for media and logging library internals, used only by a library role of MiscUtils.
package unnamed;

public class ExceptionHandlerKey {
    public static final kotlin.coroutines.CoroutineContext.Key KEY = new kotlin.coroutines.CoroutineContext.Key() { };
}
