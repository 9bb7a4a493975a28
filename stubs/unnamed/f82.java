// Stand-in for Kotlin's Ref.ObjectRef (renamed stdlib class; the real one is final): a mutable holder of one value.
package unnamed;

public final class f82 {
    public Object a;
}
