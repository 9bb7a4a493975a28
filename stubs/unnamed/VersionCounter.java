// Stand-in for AndroidX DataStore's InterProcessCoordinator version (getVersion/incrementAndGetVersion) under renamed
// names; only the DataStore roles of ProjectOwner and Store use it. The plainest form: an in-process counter.
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class VersionCounter {
    public final VersionCounter state = this;
    public final AtomicInteger sequence = new AtomicInteger();

    public int fetch() {
        return sequence.get();
    }

    public int currentVersion() {
        return sequence.get();
    }
}
