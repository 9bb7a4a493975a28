// Stand-in for an expression-evaluation library internal (a function over a list of argument
// expressions; kind picks which) that only library roles of FunctionDispatcher use; the plainest
// form that lets that code compile.
package unnamed;

import java.util.List;

public class ListFunction {
    public final int kind;
    public final List args;

    public ListFunction(int kind, List args) {
        this.kind = kind;
        this.args = args;
    }
}
