// Stand-in for a library internal that only a library role of the merged SharedUtils class uses.
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class af2 {
    public boolean c;
    public void l(oh2 registry, l81 lifecycle) { }
}
