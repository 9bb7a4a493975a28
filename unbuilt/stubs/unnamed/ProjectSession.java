// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ProjectSession {
    public Object pendingName;
    public Object pendingCallback;
    public Object senderLauncher;
    public Object context;
    public String keysetName;
    public Object preferencesName;
    public Object keyTemplate;
    public Object masterKeyUri;
    public Object buildResult(String a0) { return null; }
    public KeysetStore build() { return null; }
}
