// Stand-in for Firebase Auth internals, used only by a library role of MultiHandler.
package unnamed;

public class TokenRequest {
    public TokenRequest(int a0, Object a1) {}
    public TokenRequest() {}
}
