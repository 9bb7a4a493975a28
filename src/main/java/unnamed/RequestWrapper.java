/*
 * A final RequestBase subclass that only passes its RequestContext to the superclass.
 */
package unnamed;

public final class RequestWrapper extends RequestBase {
    public RequestWrapper(RequestContext requestContext) {
        super(requestContext);
    }
}
