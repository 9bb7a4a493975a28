// Stand-in for a query library's sort key (an expression and its direction) under a renamed name; only the
// library roles of SortFunction and QueryTask kind 14 use it.
package unnamed;

public final class SortKey {
    public final KeyExpression column;
    public final SortOrder direction;

    public SortKey(KeyExpression column, SortOrder direction) {
        this.column = column;
        this.direction = direction;
    }
}
