// Stand-in for a library internal that only a library role of FunctionDispatcher (an expression
// accumulator) uses; the plainest form that lets that code compile.
package unnamed;

public class ExpressionFactory {
    public static class Accumulator {
    }
}
