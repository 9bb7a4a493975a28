package unnamed;

/** Stand-in for a component library's factory of a version read from a context (a library internal of a merged class). */
public class ContextVersionFactory {
    public final String name;
    public final ValueExtractor extractor;
    public final byte kind;

    public ContextVersionFactory(String name, ValueExtractor extractor, byte kind) {
        this.name = name;
        this.extractor = extractor;
        this.kind = kind;
    }
}
