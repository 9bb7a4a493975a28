/*
 * Passes the given Set to SetObserverBase and adds no behaviour.
 */
package unnamed;

import java.util.Set;

public final class UnmodifiableSetWrapper extends SetObserverBase {
    public UnmodifiableSetWrapper(Set set) {
        super(set);
    }
}
