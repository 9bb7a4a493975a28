package unnamed;

/**
 * The answer to "flip all layers?": kind 0 (yes) flips every layer, kind 1 (no) only the current
 * one. The listener gets the flip id and whether all layers flip.
 */
public final class FlipAction implements SlideStartCallback {
    public final ColorChangedListener listener;
    public final BackupOption option;
    public final int kind;

    public FlipAction(ColorChangedListener listener, BackupOption option, int kind) {
        this.listener = listener;
        this.option = option;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        listener.invoke(option.value, Boolean.valueOf(kind == 0));
        return VoidResult.INSTANCE;
    }
}
