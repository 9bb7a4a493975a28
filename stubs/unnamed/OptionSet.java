// Stand-in for a piece of Guava (Files.move) internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

import java.util.HashSet;

public class OptionSet extends HashSet<Object> {
}
