/*
 * Fail-fast iterator over a NodeMap's circular linked list. It starts at the node after
 * owner.header, stops on reaching the header again and compares owner.modCount on each step. next
 * returns nodes when mode is 0 and their values for any other mode. remove deletes the last
 * returned node and resyncs the expected count.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Objects;

public final class NodeIterator implements Iterator
{

    public final NodeMap owner;
    public int expectedModCount;
    public LinkedNode nextNode;
    public LinkedNode lastReturned;
    public final byte mode;

    public NodeIterator(NodeMap owner, byte mode)
    {
        this.mode = mode;
        Objects.requireNonNull(owner);
        this.owner = owner;
        nextNode = owner.header.next;
        lastReturned = null;
        expectedModCount = owner.modCount;
    }

    public final LinkedNode nextNode()
    {
        LinkedNode node = nextNode;
        if (node != owner.header) {
            if (owner.modCount != expectedModCount)
                throw new ConcurrentModificationException();
            nextNode = node.next;
            this.lastReturned = node;
            return node;
        }
        Errors.noSuchElement();
        return null;
    }

    @Override // java.util.Iterator
    public final Object next()
    {
        return switch (mode)
        {
            case 0 -> this.nextNode();
            default -> nextNode().value;
        };
    }

    @Override // java.util.Iterator
    public final boolean hasNext()
    {
        return nextNode != owner.header;
    }

    /**
     * Allowed once per call to next: lastReturned is cleared, so a second call reports an illegal
     * state.
     */
    @Override // java.util.Iterator
    public final void remove()
    {
        LinkedNode remove = lastReturned;
        if (remove != null) {
            var map = owner;
            map.removeNode(remove, true);
            lastReturned = null;
            expectedModCount = map.modCount;
            return;
        }
        Logger2.reportIllegalState();
    }
}
