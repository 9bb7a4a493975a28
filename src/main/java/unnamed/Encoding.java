/*
 * Immutable value holding a non-null encoding name; equality, hashing and text form all derive
 * from that name alone.
 */
package unnamed;

public final class Encoding {

    public final String name;

    public Encoding(String name) {
        // A null name is rejected; if the helper ever returns, throw null still raises a
        // NullPointerException.
        if (name == null) {
            Checks.throwNullPointer("name is null");
            throw null;
        }
        this.name = name;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Encoding)) {
            return false;
        }
        String otherName = ((Encoding) object).name;
        return this.name.equals(otherName);
    }

    @Override
    public final int hashCode() {
        // Mixes the name's hash with the constant 1000003, so equal names give equal hashes, as
        // equals requires.
        int hash = 1000003 ^ this.name.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder("Encoding{name=\"");
        return StringBuilders.appendStringAndBuild(result, this.name, "\"}");
    }
}
