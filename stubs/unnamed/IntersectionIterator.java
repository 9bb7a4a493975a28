// Stand-in for the renamed Guava iterator over a set intersection that SetIntersection uses: the elements of the first set that the second set holds.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

public final class IntersectionIterator implements Iterator {
    public final Iterator source;
    public final Set other;
    public Object pending;
    public boolean hasPending;

    public IntersectionIterator(SetIntersection owner, Set first, Set second) {
        this.source = first.iterator();
        this.other = second;
    }

    @Override
    public boolean hasNext() {
        while (!hasPending && source.hasNext()) {
            Object candidate = source.next();
            if (other.contains(candidate)) {
                pending = candidate;
                hasPending = true;
            }
        }
        return hasPending;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        hasPending = false;
        return pending;
    }
}
