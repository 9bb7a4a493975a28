// Stand-in for kotlin.jvm.functions.Function0 under its renamed name: an action without arguments.
package unnamed;

import kotlin.jvm.functions.Function0;

public interface Action extends Function0<Object> {
    // Wrapper takes this role too, with no action of its own to run.
    default Object invoke() { return null; }
}
