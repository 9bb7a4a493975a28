// Stand-in for kotlin.jvm.internal.FunctionReferenceImpl under a renamed name: extends it.
package unnamed;

public class FunctionRef extends kotlin.jvm.internal.FunctionReferenceImpl {

    @SuppressWarnings("rawtypes")
    public FunctionRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
