/*
 * Pairs a boxed class with its primitive class as one value, equal to another pair only when both
 * classes match, with a hash built from both so it agrees with that equality.
 */
package unnamed;

import java.util.Objects;

/**
 * A hash key made of a class and its primitive class.
 */
public final class ClassPairKey {
    public final Class boxedType;

    public final Class primitiveType;

    public ClassPairKey(Class boxedType, Class primitiveType) {
        this.boxedType = boxedType;
        this.primitiveType = primitiveType;
    }

    @Override
    public boolean equals(Object key) {
        // The other key's fields are used as receivers, so a null field in it throws
        // NullPointerException.
        return key instanceof ClassPairKey
                && (
                ((ClassPairKey) key).boxedType.equals(this.boxedType)
                        && ((ClassPairKey) key).primitiveType.equals(this.primitiveType));
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.boxedType, this.primitiveType);
    }

    @Override
    public String toString() {
        return this.boxedType.getSimpleName() + " with primitive type: " + this.primitiveType.getSimpleName();
    }
}
