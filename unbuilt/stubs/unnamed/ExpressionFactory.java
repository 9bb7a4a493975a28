// Stand-in for a library internal that only library roles of DispatchAction (a fragment navigator) and
// FunctionDispatcher (an expression accumulator) use; the plainest form that lets that code compile.
package unnamed;

import android.content.Context;

public class ExpressionFactory {
    public ExpressionFactory(Context context, ChildFragments fragments, int containerId) {
    }

    public static class Accumulator {
    }
}
