// Stand-in for Google Mobile Ads (AdMob) SDK internals, used only by a library role of AppStateHolder.
package unnamed;

public interface RequestRunner {
    default TaskStatus runRequest(String a0) { return null; }
    default void onError(Throwable a0) { }
}
