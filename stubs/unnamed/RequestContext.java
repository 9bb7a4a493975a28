// Stand-in for the renamed library context that a RequestBase is built with (no member of it is used).
package unnamed;

public class RequestContext {
}
