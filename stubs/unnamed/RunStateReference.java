// Stand-in for a renamed run-state holder of Guava's internals that only a library role of the merged ZipTask class
// uses: a plain AtomicReference.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public class RunStateReference extends AtomicReference<Object> {
}
