// Stand-in for a library internal that only a library role of the merged shell classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class TimeSeries {
    public int count() { return 0; }
    public long timeAt(int a0) { return 0L; }
    public java.util.ArrayList itemsAt(long a0) { return null; }
}
