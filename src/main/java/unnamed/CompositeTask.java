/*
 * Treats a list of tasks as one task, forwarding each lifecycle call to every item in the list.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class CompositeTask extends Task {
  public final List items;

  public CompositeTask(List list) {
    super(null, null);
    this.items = list;
  }

  @Override
  public final void resume() {
    Iterator it = items.iterator();
    while (it.hasNext()) {
      ((Task) it.next()).resume();
    }
  }

  @Override
  public final void pause() {
    Iterator it = items.iterator();
    while (it.hasNext()) {
      ((Task) it.next()).pause();
    }
  }

  @Override
  public final void destroy() {
    // The index runs from the last position down to 0, the opposite of the order resume and pause
    // use.
    List list = items;
    // Destroy in reverse order.
    for (int index = ListUtils.lastIndex(list); -1 < index; index--) {
      ((Task) list.get(index)).destroy();
    }
  }
}
