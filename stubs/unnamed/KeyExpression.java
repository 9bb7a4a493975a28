// Stand-in for a query library's key expression under a renamed name; only the library roles of SortFunction
// and SortKey use it. The plainest form: it writes no SQL.
package unnamed;

public class KeyExpression {
    public static final KeyExpression IDENTITY = new KeyExpression();

    public String toSql() {
        return "";
    }
}
