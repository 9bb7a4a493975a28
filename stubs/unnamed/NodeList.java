// Stand-in for the renamed library linked list that LinkedNodeIterator walks: only its head.
package unnamed;

public class NodeList {
    public Node head;
}
