// Stand-in for AppCompat's SupportMenu interface (androidx.core.internal.view.SupportMenu), under the name its callers use.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public interface SupportMenuBase extends androidx.core.internal.view.SupportMenu {
}
