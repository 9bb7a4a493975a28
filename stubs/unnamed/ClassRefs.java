// Stand-in for Kotlin's Reflection.getOrCreateKotlinClass (renamed library internal).
package unnamed;

/**
 * Each call builds a new KotlinClassRef; nothing is cached.
 */
public final class ClassRefs {
    private ClassRefs() {
    }

    public static KotlinClassRef of(Class javaClass) {
        return new KotlinClassRef(javaClass);
    }

    public static KotlinClassRef getKotlinClass(Class javaClass) {
        return of(javaClass);
    }

    public static KotlinClassRef forClass(Class javaClass) {
        return of(javaClass);
    }
}
