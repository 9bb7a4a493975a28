// Stand-in for renamed result settings of an outside SDK's internals that only a library role of the merged ZipTask
// class uses. The plainest form that lets its caller compile.
package unnamed;

public interface ResultSettings {
}
