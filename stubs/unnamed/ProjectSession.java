// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder, MultiActionCallback.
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
    public KeysetStore build() throws java.security.GeneralSecurityException, java.io.IOException { return null; }
}
