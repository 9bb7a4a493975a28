// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of RequestQueue.
package unnamed;

public class AdResponse {
    public AdResponse.Body body;
    public static class Body {
        public Object settings;
        public Object adapters;
    }
}
