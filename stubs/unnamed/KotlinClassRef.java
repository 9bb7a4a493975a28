// Stand-in for Kotlin's KClass (renamed library internal): a class reference that hands on to
// kotlin.jvm.internal.Reflection for its names.
package unnamed;

import kotlin.jvm.internal.Reflection;

public final class KotlinClassRef {
    public final Class javaClass;

    public KotlinClassRef(Class javaClass) {
        this.javaClass = javaClass;
    }

    public String getQualifiedName() {
        return Reflection.getOrCreateKotlinClass(javaClass).getQualifiedName();
    }

    public String qualifiedName() {
        return getQualifiedName();
    }
}
