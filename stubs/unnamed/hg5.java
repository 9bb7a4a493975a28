// Stand-in for a library internal used only by a library role of TypedFactory.
package unnamed;

public class hg5 {
    public hg5(ud5 a0) {}
    public hg5() {}
}
