/*
 * Pairs a UUID with a WorkSpec and a raw HashSet of tags, with no behaviour of its own.
 */
package unnamed;

import java.util.HashSet;
import java.util.UUID;

public final class WorkSpecEntry {

    public UUID id;
    public WorkSpec workSpec;

    public HashSet tags;
}
