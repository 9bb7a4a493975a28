// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: ObjectHolder.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class AnnotationSupport {
    public static void reject() { }
}
