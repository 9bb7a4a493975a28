// Stand-in for the renamed library controller that DelayedAction2 calls.
package unnamed;

public interface ActionController {
    void refresh(boolean force);

    void complete();
}
