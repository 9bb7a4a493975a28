package unnamed;

// Dispatcher for blocking I/O work.
public final class hy2 extends iy {
    public static final hy2 c;

    static {
        hy2 ioDispatcher = new hy2();
        c = ioDispatcher;
    }

    /**
     * The runnable is handed on with true and the context is ignored.
     */
    @Override
    public final void G(gy context, Runnable runnable) {
        r40.d.c.v(runnable, true);
    }

    @Override
    public final iy I(int i, String str) {
        // The limit is checked before any dispatcher is chosen.
        f31.c(i);
        // At or above the limit this dispatcher itself is used, wrapped only when a name is given.
        return i >= gs2.d ? str != null ? new sq1(this, str) : this : super.I(i, str);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
