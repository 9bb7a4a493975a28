package unnamed;

import kotlin.jvm.functions.Function1;

/** Kind 15: true for a firework burst whose particles are all gone (FrameTask removes those). */
public final class IndexedPredicate implements Function1<Object, Boolean> {

    public final int kind;

    public IndexedPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public Boolean invoke(Object o) {
        return !((FireworkBurst) o).alive;
    }
}
