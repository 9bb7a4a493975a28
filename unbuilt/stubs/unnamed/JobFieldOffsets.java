// Stand-in for a kotlinx-coroutines Job internal that only the flow-invariant role of DispatchFunction
// (kind 4) uses; the plainest form that lets that code compile.
package unnamed;

public final class JobFieldOffsets {
    public static final long PARENT_HANDLE;

    static {
        try {
            PARENT_HANDLE = UnsafeAccess.UNSAFE.objectFieldOffset(Child.class.getDeclaredField("parentHandle"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private JobFieldOffsets() {
    }
}
