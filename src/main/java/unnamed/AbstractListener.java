/*
 * Gives Listener implementations an abstract base that adds no members.
 */
package unnamed;

public abstract class AbstractListener implements Listener {
}
