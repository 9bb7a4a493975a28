// Stand-in for the renamed library base class of BaseHolder and RequestWrapper: only its constructor is used.
package unnamed;

public class RequestBase {
    public final RequestContext context;

    public RequestBase(RequestContext context) {
        this.context = context;
    }
}
