// Stand-in for a Google Mobile Ads (AdMob) SDK internal that the ad stand-ins and ad code name (name as its callers spell it);
// the plainest form that lets them compile.
package unnamed;

public class AsyncResult {
}
