// Stand-in for the renamed library factory held by SlotBuffer (no member of it is used).
package unnamed;

public interface SlotFactory {
}
