/*
 * Concrete SetObserverBase that passes the given set straight to its parent constructor.
 */
package unnamed;

import java.util.Set;

public final class ObserverSet extends SetObserverBase {
    public ObserverSet(Set set) {
        super(set);
    }
}
