// Stand-in for Firebase Auth internals, used only by a library role of MultiHandler, ObjectHolder.
package unnamed;

public class TokenResponse {
    public CharSequence token;
    public Object refreshToken;
    public String idToken;
    public TokenResponse(Object a0, Object a1, Long a2) {}
    public TokenResponse() {}
    public Object expiry() { return null; }
    public static TokenResponse parse(String a0) { return null; }
    public boolean isValid() { return false; }
}
