// Stand-in for a Kotlin coroutine-context internal (the element array of a combined context) that only
// DispatchAction kind 2 uses.
package unnamed;

public class ElementGroup {
    public Element[] elements;
}
