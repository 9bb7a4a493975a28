// Stand-in for the renamed library progress that ProgressListener receives (no member of it is used).
package unnamed;

public class ProgressInfo {
}
