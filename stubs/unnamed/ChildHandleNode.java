// Stand-in for a kotlinx-coroutines child-handle internal that only the flow-invariant role of
// DispatchFunction (kind 4) uses; the plainest form that lets that code compile.
package unnamed;

import kotlinx.coroutines.Job;

public class ChildHandleNode {
    public Job parent;

    public Job getParent() {
        return parent;
    }
}
