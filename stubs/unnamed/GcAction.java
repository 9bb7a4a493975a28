// Stand-in for the renamed library action that ActionDispatcher and IntCommand implement.
package unnamed;

public interface GcAction {
    void apply(GcHolder holder);
}
