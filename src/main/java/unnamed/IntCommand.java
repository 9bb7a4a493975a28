/*
 * Holds an int and applies it to the GcHolder's receiver: mode 0 calls applyValue and any other
 * mode calls applyAlternateValue.
 */
package unnamed;

public final class IntCommand implements GcAction {
    public final int mode;
    public final int value;

    public IntCommand(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final void apply(GcHolder gc) {
        switch (mode) {
            case 0: gc.receiver.applyValue(value); break;
            default: gc.receiver.applyAlternateValue(value); break;
        }
    }
}
