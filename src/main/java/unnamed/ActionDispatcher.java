/*
 * Maps the integer kind to exactly one call on the holder's target: 0 flushes, 1 starts, 2 stops,
 * and every other value, negative ones included, releases.
 */
package unnamed;

public final class ActionDispatcher implements GcAction {
    public final int kind;

    public ActionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void apply(GcHolder gcManager) {
        switch (kind) {
            case 0 -> {
                gcManager.target.flush();
            }
            case 1 -> {
                gcManager.target.start();
            }
            case 2 -> {
                gcManager.target.stop();
            }
            default -> {
                gcManager.target.release();
            }
        }
    }
}
