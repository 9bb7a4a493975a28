// Stand-in for an expression-evaluation library internal (its environment) that only library roles of
// FunctionDispatcher and QueryTask use; the plainest form that lets that code compile.
package unnamed;

public class Environment {
}
