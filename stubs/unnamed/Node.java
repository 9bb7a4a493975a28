// Stand-in for the renamed library list node that LinkedNodeIterator walks: only its links.
package unnamed;

public class Node {
    public Node previous;
    public Node next;
}
