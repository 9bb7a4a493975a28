// Stand-in for the renamed library job runner that ThreadExecutors builds (no member of it is used).
package unnamed;

public final class JobRunner {
}
