// Stand-in for Firebase Auth internals, used only by a library role of MultiHandler, ObjectHolder.
package unnamed;

public class TokenResponse {
    public CharSequence token;
    public Object refreshToken;
    public String idToken;
    public Object expiry() { return null; }
    public static TokenResponse parse(String a0) { return null; }
    public boolean isValid() { return false; }
}
