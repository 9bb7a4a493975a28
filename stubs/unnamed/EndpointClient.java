// Stand-in for Firebase Auth internals, used only by a library role of DriveApiClient, MultiHandler.
package unnamed;

public class EndpointClient extends EndpointBase {
    public Object callbacks;
    public Object buildUrl(String a0, String a1) { return null; }
}
