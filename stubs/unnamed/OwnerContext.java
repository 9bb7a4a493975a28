// Stand-in for the renamed library owner that a ScopedWrapperBase is built with (no member of it is used).
package unnamed;

public class OwnerContext {
}
