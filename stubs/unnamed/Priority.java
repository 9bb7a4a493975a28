// Stand-in for the renamed transport library priority that SchedulerConfig looks its config up by (no member of it is used).
package unnamed;

public class Priority {
}
