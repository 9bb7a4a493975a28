// Stand-in for AndroidX Lifecycle.State under a renamed name (an enum cannot hand on to the served one):
// the same states in the same order, so compareTo works as in the library.
package unnamed;

public enum LifecycleState {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
