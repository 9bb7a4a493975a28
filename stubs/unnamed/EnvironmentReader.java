// Stand-in for an expression-evaluation library internal that only library roles of FunctionDispatcher
// use; the plainest form that lets that code compile.
package unnamed;

public final class EnvironmentReader {
    private EnvironmentReader() {
    }

    public static Object read(Environment environment) {
        return null;
    }
}
