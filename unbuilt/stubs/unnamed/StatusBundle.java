// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class StatusBundle {
    public com.google.android.gms.common.api.Status status;
    public CredentialData credential;
    public StatusBundle(com.google.android.gms.common.api.Status a0, CredentialData a1, String a2, String a3, int a4) {}
    public StatusBundle() {}
}
