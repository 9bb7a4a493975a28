package unnamed;

/**
 * A named key: a preferences key (its name is the stored key) or a context key. Two keys with
 * the same name are equal.
 */
public final class Key {
    public final String name;

    public Key(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Key && ((Key) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
