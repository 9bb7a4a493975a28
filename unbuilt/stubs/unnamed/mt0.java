// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: TypedWrapper.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class mt0 {
    public static void B(android.widget.LinearLayout a0) { }
    public static void d0(androidx.constraintlayout.widget.ConstraintLayout a0) { }
}
