// Stand-in for kotlin.Pair under a renamed name: two values.
package unnamed;

public class SelectionArgs {
    public final Object first;
    public final Object second;

    public SelectionArgs(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
