package unnamed;

/** Stand-in for a component library's factory that returns a fixed value (a library internal of a merged class). */
public class ConstantFactory {
    public final Object value;
    public final byte kind;

    public ConstantFactory(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }
}
