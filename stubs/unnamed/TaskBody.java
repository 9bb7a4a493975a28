// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of DelayedTask.
package unnamed;

public class TaskBody {
    public void run() { }
}
