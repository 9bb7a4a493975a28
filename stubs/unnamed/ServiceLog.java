// Stand-in for a Google Mobile Ads (AdMob) SDK internal that the ad stand-ins and ad code name (name as its callers spell it);
// the plainest form that lets them compile: nothing is logged.
package unnamed;

public class ServiceLog {
    public ServiceLog.Channel info = new ServiceLog.Channel();
    public ServiceLog.Channel warning = new ServiceLog.Channel();

    public static class Channel {
        public void write(String message) { }
    }
}
