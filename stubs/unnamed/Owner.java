// Stand-in for a library internal that only FunctionDispatcher kind 18 uses.
package unnamed;

public class Owner {
}
