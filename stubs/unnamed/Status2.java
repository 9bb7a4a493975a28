// Stand-in for a piece of gRPC status internals that a library role of the merged PointRotator class uses
// (renamed). The plainest form that lets its callers compile and run.
package unnamed;

public class Status2 {
    public int code;
}
