// Stand-in for a piece of AndroidX dynamic animation (FloatPropertyCompat target) internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

public interface PropertyTarget {
}
