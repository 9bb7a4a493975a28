// Stand-in for an AndroidX lifecycle internal that only the lifecycle roles of the merged dispatch
// classes use; the plainest form that lets that code compile.
package unnamed;

public class LifecycleEvent {
}
