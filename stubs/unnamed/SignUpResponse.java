// Stand-in for Firebase Auth internals, used only by a library role of DriveApiClient, MultiHandler.
package unnamed;

public class SignUpResponse {
}
