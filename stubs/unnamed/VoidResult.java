// Stand-in for kotlin.Unit under its renamed name: the one value a block returns when it has no result.
package unnamed;

public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();
    // The unit value itself, for a continuation resumed with it.
    public static final Object VALUE = kotlin.Unit.INSTANCE;

    private VoidResult() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
