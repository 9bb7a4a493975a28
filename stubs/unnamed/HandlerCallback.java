// Stand-in for the renamed library callback held by HandlerWrapper (no member of it is used).
package unnamed;

public interface HandlerCallback {
}
