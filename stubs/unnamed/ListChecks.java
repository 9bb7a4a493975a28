// Stand-in for kotlin.collections.CollectionsKt.throwIndexOverflow under its renamed name.
package unnamed;

public final class ListChecks {

    private ListChecks() {
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
