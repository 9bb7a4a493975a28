// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder.
package unnamed;

public class PingRequest {
    public PingRequest(android.content.Context a0, String a1, String a2, Object a3) {}
    public PingRequest() {}
    public void execute() { }
}
