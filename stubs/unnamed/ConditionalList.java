// Stand-in for a piece of Google Mobile Ads (AdMob) SDK internals that a library role of the merged holder classes uses (name as its callers spell it).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class ConditionalList {
    public void deliver(ResultCallback a0, java.util.ArrayList a1) { }
    public static java.util.ArrayList parse(Object a0) { return null; }
}
