// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class SignUpRequest {
    public SignUpRequest(String a0, String a1, String a2, String a3, String a4, byte a5) {}
    public SignUpRequest() {}
}
