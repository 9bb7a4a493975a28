// Stand-in for a piece of Guava (Files.move) internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

import java.util.Arrays;

public final class OpenOptions {
    private OpenOptions() {
    }

    public static OptionSet ofArray(Object[] options) {
        OptionSet set = new OptionSet();
        set.addAll(Arrays.asList(options));
        return set;
    }
}
