package unnamed;

/** Stand-in for Kotlin's ArrayDeque (renamed stdlib class): wraps kotlin.collections.ArrayDeque and keeps its size in count. */
public final class ObjectDeque {
    public final kotlin.collections.ArrayDeque<Object> deque = new kotlin.collections.ArrayDeque<>();
    public int count;

    public void addLast(Object element) {
        deque.addLast(element);
        count = deque.size();
    }

    public Object removeLast() {
        Object element = deque.removeLast();
        count = deque.size();
        return element;
    }

    public Object last() {
        return deque.last();
    }
}
