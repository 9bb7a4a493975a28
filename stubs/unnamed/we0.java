// Stand-in for a library internal that only a library role of the merged AppUtils class uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

import java.util.concurrent.Executor;

public class we0 extends dx {
    public we0(Executor executor) { }
}
