// Stand-in for kotlin.sequences.SequencesKt.generateSequence under a renamed name: hands on to the
// stdlib.
package unnamed;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class Sequences {
    private Sequences() {
    }

    public static Sequence generate(Evaluator next, Object seed) {
        return SequencesKt.generateSequence(seed, next);
    }
}
