// Stand-in for a library internal that only a library role of the merged holder classes uses (callers: DataBuffer.java).
// The plainest form that lets its callers compile and run: it does nothing and returns empty values.
package unnamed;

public class MultiBuilder {
    public Object parameters;
    public TypedWrapper firstKey;
    public TypedWrapper secondKey;
    public Object store;
    public MultiBuilder(byte a0) {}
    public MultiBuilder() {}
    public Object build() { return null; }
}
