// Stand-in for the renamed lifecycle owner interface named by ActiveToggle (no member of it is used).
package unnamed;

public interface LifecycleHost {
}
