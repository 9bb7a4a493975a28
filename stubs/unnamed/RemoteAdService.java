// Stand-in for a piece of Google Mobile Ads (AdMob) SDK internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class RemoteAdService {
    public Object getImage() { return null; }
    public android.net.Uri fetchUri() { return null; }
    public double fetchScale() { return 0.0; }
    public int fetchWidth() { return 0; }
    public int fetchHeight() { return 0; }
    public android.os.Bundle fetchExtras() { return null; }
}
