// Stand-in for a library internal that only a library role of the merged holder classes uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ViewFitApi29 {
    public static void computeFit(android.view.ViewGroup a0, android.graphics.Rect a1, android.graphics.Rect a2) { }
}
