/*
 * Walks a NodeList from its head along next links and returns each Node. As a removal listener, it
 * steps the cursor back to the previous node when the current node is removed. If there is no
 * previous node, started becomes true again, so the next call restarts at the head.
 */
package unnamed;

import java.util.Iterator;

public final class LinkedNodeIterator extends NodeRemovalListener implements Iterator {
  public final NodeList list;
  public boolean started;
  public Node current;

  public LinkedNodeIterator(final NodeList list) {
    this.list = list;
    this.started = true;
  }

  @Override
  public final void onNodeRemoved(final Node node) {
    if (node == this.current) {
      started = (current = current.previous) == null;
    }
  }

  @Override
  public final boolean hasNext() {
    return started ? (list.head != null) : (current == null ? false : (current.next != null));
  }

  @Override
  public final Object next() {
    if (started) {
      started = false;
      current = list.head;
    } else {
      // A null cursor yields null here instead of throwing NoSuchElementException.
      current = current != null ? current.next : null;
    }

    return current;
  }
}
