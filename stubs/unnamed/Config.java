// Stand-in for a piece of a configuration map internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

import java.util.HashMap;

public class Config {
    public final HashMap<Object, Object> values = new HashMap<>();
}
