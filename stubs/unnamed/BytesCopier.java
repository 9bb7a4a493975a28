// Stand-in for a library internal of Glide (model loaders and the bitmap pool) under a renamed name; only
// library roles of merged classes use it. The plainest form that compiles and runs.
package unnamed;

public interface BytesCopier {
    byte[] copyFrom(byte[] bytes, int offset, int size);
}
