// Stand-in for ConstraintLayout solver internals, used only by a library role of AppUtils2.
package unnamed;

public class TimeSeries {
    public int count() { return 0; }
    public long timeAt(int a0) { return 0L; }
    public java.util.ArrayList itemsAt(long a0) { return null; }
}
