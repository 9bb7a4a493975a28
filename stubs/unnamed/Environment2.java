// Stand-in for an expression-evaluation library internal (its environment) that only QueryTask kind 2
// uses; the plainest form that lets that code compile.
package unnamed;

public class Environment2 {
}
