// Stand-in for the renamed library node that TrackingRecord points at (no member of it is used).
package unnamed;

public class TrackingNode {
}
