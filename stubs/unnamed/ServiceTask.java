// Stand-in for the measurement SDK's delayed service task (a renamed library internal), the base that the
// library file ServiceTimeoutTask extends; DelayedTask is a different class under the name its callers used.
// The plainest form that compiles: it never schedules anything.
package unnamed;

public abstract class ServiceTask implements Runnable {
    public ServiceTask(ServiceHost host) { }
}
