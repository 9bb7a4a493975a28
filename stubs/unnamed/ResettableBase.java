// Stand-in for the renamed library base class of ResettableCounter.
package unnamed;

public abstract class ResettableBase {
    public abstract void reset();
}
