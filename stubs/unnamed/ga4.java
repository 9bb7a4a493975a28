// Stand-in for a library internal used only by a library role of KindedSupplier, TypedFactory.
package unnamed;

public class ga4 {
    public ud5 a() { return null; }
}
