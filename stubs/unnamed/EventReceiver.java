// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder.
package unnamed;

public class EventReceiver {
    public void receive(AdEvent a0, String a1) { }
}
