// Stand-in for Firebase Auth internals, used only by a library role of MultiHandler.
package unnamed;

public class ProviderUserEntry {
    public Object federatedId;
    public Object displayName;
    public Object photoUrl;
    public Object providerId;
    public Object rawUserInfo;
    public Object phoneNumber;
    public Object email;
}
