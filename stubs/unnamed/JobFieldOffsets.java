// Stand-in for a kotlinx-coroutines field-offset internal that only the flow-invariant role of
// DispatchFunction (kind 4) uses; the plainest form that lets that code compile.
package unnamed;

public final class JobFieldOffsets {
    public static final long PARENT_HANDLE;

    static {
        try {
            PARENT_HANDLE = UnsafeAccess.UNSAFE.objectFieldOffset(Slot.class.getDeclaredField("parentHandle"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private JobFieldOffsets() {
    }

    private static final class Slot {
        volatile Object parentHandle;
    }
}
