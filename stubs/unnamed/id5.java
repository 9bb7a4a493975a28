// Stand-in for a library internal used only by a library role of TypedFactory.
package unnamed;

public class id5 {
    public id5(ud5 a0) {}
    public id5() {}
}
