// Stand-in for a renamed piece of an outside SDK's dependency-injection graph that only a library role of the
// merged MainBinding class (and the SDK roles of a few merged classes) uses. The plainest form that lets its callers
// compile and run.
package unnamed;

import java.util.List;

public class ProviderSet {
    public static final int SENTINEL = 0;
    public final List individual, collections;

    public ProviderSet(List individual, List collections) {
        this.individual = individual;
        this.collections = collections;
    }
}
