// Stand-in for a library internal used only by a library role of StateHolder.
package unnamed;

public class StateStore {
}
