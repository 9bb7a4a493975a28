// Stand-in for a coroutine block of a library role of the merged PointRotator class (renamed). The
// plainest form that lets its callers compile: a suspend block that finishes at once.
package unnamed;

import kotlin.jvm.functions.Function2;

public class LaunchBlock implements Function2<Object, Object, Object> {
    public LaunchBlock(Object owner, Object task, Object continuation, int kind) {
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
