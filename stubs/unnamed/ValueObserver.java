// Stand-in for the renamed LiveData observer interface held by ActiveToggle (no member of it is used).
package unnamed;

public interface ValueObserver {
}
