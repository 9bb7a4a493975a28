// Stand-in for a piece of AndroidX ProfileInstaller internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

public interface InstallCallback {
    void onResult(int code, Object data);
}
