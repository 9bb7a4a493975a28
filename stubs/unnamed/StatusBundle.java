// Stand-in for Firebase Auth internals, used only by a library role of MultiHandler.
package unnamed;

public class StatusBundle {
    public com.google.android.gms.common.api.Status status;
    public CredentialData credential;
    public StatusBundle(com.google.android.gms.common.api.Status a0, CredentialData a1, String a2, String a3, int a4) {}
    public StatusBundle() {}
}
