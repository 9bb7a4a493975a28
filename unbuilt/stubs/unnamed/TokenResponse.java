// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class TokenResponse {
    public CharSequence token;
    public Object refreshToken;
    public String idToken;
    public Object expiry() { return null; }
    public static TokenResponse parse(String a0) { return null; }
    public boolean isValid() { return false; }
}
