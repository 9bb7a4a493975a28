// Stand-in for a Kotlin function type under a renamed name: the one-argument click callback that ClickHandler invokes
// with the clicked view (invoke, as ResultCallback declares it). The merged TypedHolder plays a screen role under the
// same name (showRetryToast, launchInScope); those default to doing nothing here.
package unnamed;

public interface ClickCallback extends ResultCallback {
    default void showRetryToast() { }

    default void launchInScope(ViewEvent event) { }
}
