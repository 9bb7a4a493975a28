// Stand-in for Firebase Auth internals, used only by a library role of DriveApiClient, MultiHandler.
package unnamed;

public class SignUpRequest {
    public SignUpRequest(String a0, String a1, String a2, String a3, String a4, byte a5) {}
    public SignUpRequest() {}
}
