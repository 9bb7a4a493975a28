// Stand-in for a kotlinx-coroutines Job internal that only the flow-invariant role of DispatchFunction
// (kind 4) uses; the plainest form that lets that code compile.
package unnamed;

public final class JobKey {
    public static final Key KEY = new Key("Job");

    private JobKey() {
    }
}
