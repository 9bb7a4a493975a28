// Stand-in for the renamed transport library per-priority config that SchedulerConfig reads: only its two delays.
package unnamed;

public class ConfigValue {
    public long delay;
    public long maxDelay;
}
