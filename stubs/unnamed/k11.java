// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: the merged holder classes).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class k11 {
    public k11(android.net.Uri a0, android.content.ClipDescription a1, android.net.Uri a2) {}
    public k11() {}
}
