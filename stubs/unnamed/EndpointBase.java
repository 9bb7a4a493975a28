// Stand-in for Firebase Auth internals, used only by a library role of MultiHandler.
package unnamed;

public class EndpointBase {
    public Object executor;
    public Object buildUrl(String a0, String a1) { return null; }
}
