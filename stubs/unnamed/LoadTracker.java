// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder, DriveApiClient.
package unnamed;

public class LoadTracker {
}
