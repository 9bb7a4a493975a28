// Stand-in for the renamed WorkManager work spec that WorkSpecEntry holds (no member of it is used).
package unnamed;

public class WorkSpec {
}
