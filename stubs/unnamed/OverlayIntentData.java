// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: Variant.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class OverlayIntentData {
    public android.content.Intent intent;
    public boolean useCustomTab;
    public android.os.Bundle extras;
    public String url;
    public String mimeType;
    public String packageName;
    public String component;
    public String flags;
}
