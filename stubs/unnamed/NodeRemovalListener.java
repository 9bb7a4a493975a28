// Stand-in for the renamed library listener that LinkedNodeIterator extends.
package unnamed;

public abstract class NodeRemovalListener {
    public abstract void onNodeRemoved(Node node);
}
