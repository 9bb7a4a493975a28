// Stand-in for a supplier interface of the libraries (a value made on demand) under a renamed name.
package unnamed;

public interface ValueSupplier {
    default Object supply() {
        return null;
    }
}
